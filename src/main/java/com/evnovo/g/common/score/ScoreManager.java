/*
 * Sends score and game-state requests for card deals and tables to a backend servlet and reports
 * results to one observer. Every request method follows the same steps. It builds a TransObject
 * with the client secret, a fixed method name and positional parameters. It then starts a new
 * thread that calls the shared ServletClient, passing this manager as the callback. The servlet
 * reply or failure comes back through onServerRresponse or onServerError, which hand it to the
 * observer on that worker thread. Because each call gets its own thread, concurrent requests may
 * finish in any order.
 */
package com.evnovo.g.common.score;

import com.evnovo.g.common.Client;
import com.evnovo.g.common.ServletResp;
import com.evnovo.g.common.TransObject;

public class ScoreManager implements ServletClient.ServerCallback
{
  String              game_id;
  String              game_name;
  String              game_version;
  ServletClient       app_engine_score;
  RequestControllerObserver sm_callback;
  private String      version;
  String              secret;
  
  /**
   * Exactly one of these is called per request, on the worker thread. The ScoreManager argument
   * identifies the source, not the request, so an observer matching replies to calls must use the
   * response content.
   */
  public interface  RequestControllerObserver
  {
    public void     requestControllerDidFail(ScoreManager req, String reason);
    public void     requestControllerDidReceiveResponse(ScoreManager req, ServletResp resp);
  }
  
  /**
   * The secret and endpoint are fixed at construction and shared by every request this manager
   * sends.
   */
  public ScoreManager(Client client, RequestControllerObserver callback)
  {
    this.sm_callback = callback;
    this.version = client.app_version;
    this.secret = client.secret;
    app_engine_score = new ServletClient(client.url);
  }
  
  /**
   * Only trans_obj is captured by the thread, so the other parameters need not be final. The
   * request is fully built before start(), so the worker never sees it partly filled. The byte
   * array goes into the request as is, in the position shown: game_state, deal_id, table_id, seat,
   * timestamp, player_id.
   */
  public  void add_game_state(final byte[] game_state, final long deal_id, final long table_id, int seat, long timestamp, final String player_id)
  {   
    System.out.println("add_game_state ....");
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "ADD_GAME_STATE";

    trans_obj.addParam(game_state);
    trans_obj.addParam(deal_id);
    trans_obj.addParam(table_id);
    trans_obj.addParam(seat);
    trans_obj.addParam(timestamp);
    trans_obj.addParam(player_id);
    
    new Thread() 
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }
  
  /**
   * The five strings are sent positionally, so the order tournament, deal, p_nord, p_sord, p_ost
   * must match what the servlet reads. Null arguments are added as they are.
   */
  public void find_deal(String tournament, String deal, String p_nord, String p_sord, String p_ost) 
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "FIND_DEAL";

    trans_obj.addParam(tournament);
    trans_obj.addParam(deal);
    trans_obj.addParam(p_nord);
    trans_obj.addParam(p_sord);
    trans_obj.addParam(p_ost);
    
    new Thread() 
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }
  
  /**
   * Sends a single deal_id, as get_gs does; only the method name differs between the two.
   */
  public void get_cross_imp_gs(final long deal_id) 
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "GET_CROSS_IMP_GS";
    
    trans_obj.addParam(deal_id);
    
    new Thread() 
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }
  
  public void get_gs(final long deal_id) 
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "GET_GS";
    
    trans_obj.addParam(deal_id);
    
    new Thread()
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }
  
  /**
   * This method and get_gsum send the same pair, timestamp then seat, and differ only in the
   * method name.
   */
  public void get_gs_from_table(final long timestamp, final int seat) 
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "GET_GS_FROM_TABLE";
    
    trans_obj.addParam(timestamp);
    trans_obj.addParam(seat);
    
    new Thread()
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }
  
  public void get_gsum(final long timestamp, final int seat)
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "GET_SCORE_SUM";
    
    trans_obj.addParam(timestamp);
    trans_obj.addParam(seat);
    
    new Thread()
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }
  
  /**
   * min_deal_id goes after player_id, so swapping the two addParam calls would change the
   * request's meaning.
   */
  public void get_player_stat(final String player_id, long min_deal_id)
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "GET_PLAYER_STAT";
    
    trans_obj.addParam(player_id);
    trans_obj.addParam(min_deal_id);
    
    new Thread()
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }

  /**
   * msg here is the method name of the request that failed, which is the only detail ServletClient
   * reports.
   */
  @Override
  public void onServerError(String msg)
  {
    sm_callback.requestControllerDidFail(this, msg);
  }

  @Override
  public void onServerRresponse(ServletResp resp)
  {
    sm_callback.requestControllerDidReceiveResponse(this, resp);
  }
  
  /**
   * Sends player_id, value and timestamp under the TEST_ADD_STAT method name, the same way as the
   * other requests.
   */
  public void test_add_stat(String player_id, long value, long timestamp)
  {
    final TransObject trans_obj = new TransObject();
    trans_obj.secret = this.secret;
    trans_obj.method_name  = "TEST_ADD_STAT";
    
    trans_obj.addParam(player_id);
    trans_obj.addParam(value);
    trans_obj.addParam(timestamp);
    
    new Thread()
    {
      public void run()
      {
        app_engine_score.backendServletCall(trans_obj, ScoreManager.this);
      }
    }.start();
  }  
}
