package com.fenvivel.ilg;

/**
 * Empty class with no fields, methods or declared supertype.
 */
public class DataBindingTriggerClass {}
