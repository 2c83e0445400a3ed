/*
 * Runs POST requests and hands their JSON text to AppUtil.showResult. postRequest wraps its
 * arguments in an AsyncRequestTask on the shared thread pool, and that task calls requestSync.
 * requestSync either posts over HTTP or, when e is given, passes e straight through. A failed or
 * empty result is replaced by a fixed error JSON with status -1.
 */
package com.zenvetro.V100;

import android.content.Context;

import java.util.Hashtable;

public class RequestManager {
	static private RequestManager instance = null;

	/**
	 * Creates the single instance on the first call and returns the same object afterwards.
	 */
	public static RequestManager getInstance() {
		if (instance == null){
			instance = new RequestManager();
		}
		return instance;
	}
	
	/*
     * post请求(线程池中执行)
     * urlPath 访问地址
     * params  参数
     * e 不为空时直接作为结果返回
     * 
     * */
    public  void postRequest(Context context,
			                        String sendName,
			                        String urlPath,
			                        Hashtable<String, String> params,
			                        String header,
			                        String e,
			                        Hashtable<String, String> state){
    	AsyncRequestTask task = new AsyncRequestTask(this, context, sendName, urlPath, params, header, e, state);
    	ThreadPoolHolder.threadPool.execute(task);
    }
    
    public Object requestSync(Context context,
			                        String sendName,
			                        String urlPath,
			                        Hashtable<String, String> params,
			                        String header,
			                        String e,
			                        Hashtable<String, String> state) {
		long txTime=System.currentTimeMillis();
		String result=null;
		// A null e means a real POST; result is preset to the error JSON so that an exception
		// leaves that value in place.
		if(e==null){//post上传
			result = "{\"status\":-1,\"msg\":\"网络连接失败或服务器网络中断，请检查网络!\"}";
		  	
		 	try {
		 		result = HttpClient.post(urlPath, params, header,CharsetName.UTF8.getValue()); 
				AppUtil.log("txTime", "e", "纯线程 广播名:"+sendName+"||地址:"+urlPath+"||花费时间:("+(System.currentTimeMillis()-txTime)+"ms)"); 	
		 	} catch (Exception ex) {
				ex.printStackTrace();
				
			}finally{
				// The finally block runs on success and on failure alike, so showResult is called
				// exactly once per request, with an empty result swapped for the error JSON.
				AppUtil.showResult(context,sendName, !StringUtils.isNotEmpty(result)?"{\"status\":-1,\"msg\":\"网络连接失败或服务器网络中断，请检查网络!\"}":result,state);  
			}
		} else {
			AppUtil.showResult(context,sendName, !StringUtils.isNotEmpty(e)?"{\"status\":-1,\"msg\":\"网络连接失败或服务器网络中断，请检查网络!\"}":e,state);  
		}
		// The outcome reaches callers only through showResult; this method always returns null.
		return null;
    }
}
