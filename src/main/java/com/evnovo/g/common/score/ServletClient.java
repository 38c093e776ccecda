/*
 * Sends one serialized TransObject to the servlet URL as an HTTP POST and turns the reply into a
 * ServletResp. backendServletCall blocks. It writes the request with Java serialization, posts the
 * bytes and reads the whole reply body. It then deserializes the reply and calls the callback
 * exactly once, with either the response or the failed method name. Each call builds and shuts
 * down its own HttpClient, so concurrent calls from the manager threads share no connection state.
 */
package com.evnovo.g.common.score;

import com.evnovo.g.common.Serializer;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class ServletClient
{
  private String      url;
  Serializer          serializer;
  
  public static final String FAILED_SERVER_CALL = "FAILED_SERVER_CALL";
  /**
   * These are public, static and mutable, and they are read on every call. Changing them affects
   * all later requests from every ServletClient.
   */
  public static int TIMEOUT                    = 6000;//6 sec.
  public static int SO_TIMEOUT                 = 6000;//6 sec.
  
  public ServletClient(String url)
  {
    this.url              = url;
    serializer            = new Serializer();
  }
  
  /**
   * Builds a client over a thread-safe connection manager that could be shared between threads. A
   * URL without an explicit port defaults to 8888 for http and 443 for https.
   */
  private static HttpClient createHttpClient() 
  {
    HttpParams params = new BasicHttpParams();
    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
    HttpProtocolParams.setUseExpectContinue(params, true);

    SchemeRegistry schReg = new SchemeRegistry();
    
    schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8888));
    schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);

    return new DefaultHttpClient(conMgr, params);
  }  

  /**
   * Implementations receive calls on whichever thread ran backendServletCall.
   */
  public interface ServerCallback
  {
    public void onServerRresponse(ServletResp resp);
    public void onServerError(String msg);
  }
  
  public void backendServletCall(TransObject trans_obj, ServerCallback callback)
  {
    // The endpoint set in the constructor is used unchanged for every request.
    String SERVLET_ADD      = this.url; 
    
    ByteArrayOutputStream bao = new ByteArrayOutputStream();
    
    //create HttpClient object with connection and socket timeouts
    BasicHttpParams httpParameters = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT);
    HttpConnectionParams.setSoTimeout(httpParameters, SO_TIMEOUT);
    HttpClient httpclient = new DefaultHttpClient(httpParameters);
    
    //create HttpPost object
    HttpPost httppost = new HttpPost(SERVLET_ADD);
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      // TransObject and every parameter added to it must be serializable. Otherwise writeObject
      // throws, and the request is reported as an error without being sent.
      oos.writeObject(trans_obj);

      oos.flush();

      oos.close();

      //set HttpEntity
      httppost.setEntity(new ByteArrayEntity(baos.toByteArray()));

      baos.close();

      // Blocks for at most TIMEOUT while connecting and SO_TIMEOUT for each wait on the socket. A
      // timeout throws and goes to the catch block.
      HttpResponse httpResp   = httpclient.execute(httppost);
      HttpEntity   obj_ent     = httpResp.getEntity();
      
      InputStream in = obj_ent.getContent();

      BufferedInputStream bis = new BufferedInputStream(in);
      byte[] buffer       = new byte[4096];
      int len             = 0;

      // Copies the body in chunks of up to 4096 bytes until end of stream, so replies of any size
      // are held fully in memory.
      while((len = bis.read(buffer, 0, 4096)) != -1)
      {
        bao.write(buffer, 0, len);
      }
      
      bao.flush();
      
      // The cast requires the reply to deserialize to a ServletResp. Anything else throws and is
      // reported through onServerError.
      ServletResp servlet_resp = (ServletResp)serializer.deserialize(bao.toByteArray());
      
      // This call is inside the try block, so an exception thrown by the observer's response
      // handler also triggers onServerError for the same request.
      callback.onServerRresponse(servlet_resp);
      
    }
    catch (Exception e) 
    {
      e.printStackTrace();
      
      // Every failure (serialization, network, timeout, deserialization) ends here. The callback
      // receives only the method name, and the cause is printed but not passed on.
      callback.onServerError(trans_obj.method_name);
    }
    finally
    {
      // Closes the client's connection and the response stream with it.
      httpclient.getConnectionManager().shutdown();
    }
  }
}
