/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenvetro.V100;

public class Reserved {
}
