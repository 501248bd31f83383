/*
 * Declares a public class with no members or behaviour of its own.
 */
package com.evmero.hband.modle

public class HttpCacheExternalSyntheticBackport0
