package com.dorvomex.sdk.llprivate

/**
 * Hook for tests to check the rendered map against the state.
 */
interface LLMapboxStateValidator
