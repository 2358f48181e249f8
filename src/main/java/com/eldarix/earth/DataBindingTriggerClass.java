/*
 * Declares an empty public class with no fields or methods.
 */
package com.eldarix.earth;

public class DataBindingTriggerClass {
}
