// Stand-in for the xUtils 2 load source: from the memory cache or from the picture's URI.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, URI
}
