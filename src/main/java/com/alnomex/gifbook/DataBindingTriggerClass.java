/*
 * Empty class that declares no fields or methods.
 */
package com.alnomex.gifbook;

public class DataBindingTriggerClass {
}
