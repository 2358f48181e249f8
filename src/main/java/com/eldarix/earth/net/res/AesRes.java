package com.eldarix.earth.net.res;

/**
 * The body of an answer that carries no data the app reads.
 */
public class AesRes {
}
