/*
 * Sends player-administration requests (IP ban, role change, player lookup) to a backend servlet
 * and passes each result to a single observer. Each public method packs a method name, the client
 * secret and positional parameters into a TransObject. It then starts a new thread that hands the
 * object to the shared ServletClient, with this manager as the callback. The client answers
 * through onServerError or onServerRresponse, which forward to the observer on that worker thread.
 * Overlapping calls may therefore complete in any order.
 */
package com.evnovo.g.common.score;

import com.evnovo.g.common.Client;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;

public class PlayersManager implements ServletClient.ServerCallback
{
  String              game_id;
  String              game_name;
  String              game_version;
  ServletClient       app_engine_client;
  RequestControllerObserver sm_callback;
  private String      version;
  String              secret;
  
  /**
   * Both methods run on the worker thread started by the request method, never on the caller's
   * thread. On failure, msg is the method name of the failed request, because that is what
   * ServletClient passes.
   */
  public interface RequestControllerObserver{
    public void requestControllerDidFail(PlayersManager req, String msg);
    public void requestControllerDidReceiveResponse(PlayersManager req, ServletResp resp);
  }
  
  /**
   * The secret is read from the client once here, so every later request carries the value held at
   * construction. client.url fixes the endpoint for all calls.
   */
  public PlayersManager(Client client, RequestControllerObserver callback)
  {
    this.sm_callback = callback;
    this.version = client.app_version;
    this.secret = client.secret;
    app_engine_client = new ServletClient(client.url);
  }
  
 
  public void ban_ip(final String ip, final int hours, final String reason)
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "BAN";
    
    // Only the order of the addParam calls tells the parameters apart in the request, so keep the
    // sequence ip, hours, reason.
    trans_obj.addParam(ip);
    trans_obj.addParam(hours);
    trans_obj.addParam(reason);
    
    // The servlet call blocks, so it runs on its own thread and ban_ip returns at once. No handle
    // is kept, so the request cannot be awaited or cancelled.
    new Thread() {
      public void run() {
        app_engine_client.backendServletCall(trans_obj, PlayersManager.this);
      }
    }.start();
  }
  
  public void change_role(final String player_id, final int new_role)
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "CHANGE_ROLE";
    
    trans_obj.addParam(player_id);
    trans_obj.addParam(new_role);
    
    new Thread() {
      public void run() {
        app_engine_client.backendServletCall(trans_obj, PlayersManager.this);
      }
    }.start();
  }
  
  public void get_player_info(final String player_id)
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "GET_PLAYER_INFO";
    
    trans_obj.addParam(player_id);
    
    new Thread() {
      public void run() {
        app_engine_client.backendServletCall(trans_obj, PlayersManager.this);
      }
    }.start();
  }
  
  /**
   * This manager is passed as the source so that an observer shared by several managers can tell
   * which one reported.
   */
  @Override
  public void onServerError(String msg) {
    sm_callback.requestControllerDidFail(this, msg);
  }

  @Override
  public void onServerRresponse(ServletResp resp) {
    sm_callback.requestControllerDidReceiveResponse(this, resp);
  }
  
  
  
}
