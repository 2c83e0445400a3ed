// Stand-in for the xUtils 2 HTTP request type: only the method enum the app names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
