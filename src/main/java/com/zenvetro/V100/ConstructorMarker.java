/*
 * Empty type; the MyKit dialog listeners accept one but never read it.
 */
package com.zenvetro.V100;

public class ConstructorMarker {
	

}
