// Stand-in for the app's second xUtils 2 HTTP client (HmServiceActivity's uploads): the same
// multipart send() as HttpUtils.
package com.lidroid.xutils;

public class HttpUtils_2 extends HttpUtils {
}
