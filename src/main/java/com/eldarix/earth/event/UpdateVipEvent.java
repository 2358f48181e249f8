package com.eldarix.earth.event;

/**
 * Posted when the stored login info changed its VIP state.
 */
public class UpdateVipEvent {
}
