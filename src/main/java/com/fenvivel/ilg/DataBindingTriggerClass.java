package com.fenvivel.ilg;

/**
 * Marks the module for data binding's code generation.
 */
public class DataBindingTriggerClass {}
