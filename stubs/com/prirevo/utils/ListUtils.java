// Stand-in for the list helper the banner code uses: the size of a list, 0 for null.
package com.prirevo.utils;

import java.util.List;

public class ListUtils {

	public static <V> int getSize(List<V> sourceList) {
		return sourceList == null ? 0 : sourceList.size();
	}
}
