// Stand-in for Sodium Dynamic Lights' DynamicLightHandler.
package dev.lambdaurora.lambdynlights.api;
public interface DynamicLightHandler<T> { int getLuminance(T entity); }
