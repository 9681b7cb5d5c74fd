// Stand-in for TOP's ProbeMode.
package mcjty.theoneprobe.api;
public enum ProbeMode { NORMAL }
