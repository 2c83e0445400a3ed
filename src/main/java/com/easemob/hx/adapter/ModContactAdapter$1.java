/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.easemob.hx.adapter;

class ModContactAdapter$1 {
}
