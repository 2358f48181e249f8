package com.eldarix.earth.event;

/**
 * Posted when the account is removed; the main screen closes on it.
 */
public class DestoryEvent {
}
