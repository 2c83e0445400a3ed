/*
 * Exposes one shared pool of five fixed threads, created when the class is first initialised.
 */
package com.zenvetro.V100;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHolder {
	//共享线程池
	public static ExecutorService threadPool = Executors.newFixedThreadPool(5);
}
