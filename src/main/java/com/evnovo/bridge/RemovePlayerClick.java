/*
 * Removes the player in the checked row of the settings list. It sends that player a type 18
 * message whose payload has T as 10 and D as a room-change array, clears the seat and redraws the
 * list. The rows are assumed to line up with the seat array's indexes.
 */
package com.evnovo.bridge;

import android.view.View;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;
import com.evnovo.game.GameController;

import java.io.UnsupportedEncodingException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

final class RemovePlayerClick implements View.OnClickListener {

    final TableSettingsDialog dialog;
    /**
     * The caller's array is kept by reference and written to here, so whoever passed it in sees
     * the cleared seat.
     */
    private final String[] seatPlayerIds;

    RemovePlayerClick(TableSettingsDialog dialog, String seatPlayerIds[]) {

        this.dialog = dialog;
        this.seatPlayerIds = seatPlayerIds;
    }

    @Override
    public final void onClick(View view) {

        System.out.println(dialog.playersList.getSelectedItem());
        System.out.println(dialog.playersList.getCheckedItemPosition());

        // getCheckedItemPosition gives -1 when no row is checked, which the index test rejects, as
        // it does an empty seat.
        int index = dialog.playersList.getCheckedItemPosition();
        if(index >= 0 && seatPlayerIds[index] != null) {

            GameController controller = dialog.controller;
            String playerId = seatPlayerIds[index];

            // The entries at positions 0 to 2 are the room name, -1 and the text the removed
            // player receives.
            JSONArray roomChange = new JSONArray();
            roomChange.add(0, "MAIN_ROOM");
            roomChange.add(1, -1);
            roomChange.add(2, "The host removed you from the table.");

            try {

                JSONObject dataObject = new JSONObject();
                dataObject.put("T", 10);
                dataObject.put("D", roomChange);
                String jsonData = dataObject.toString();
                // If encoding fails, the stack trace is printed and no packet is sent, but the
                // seat below is still cleared.
                byte[] data = jsonData.getBytes("UTF-8");

                MessagePacket packet = new MessagePacket(18,
                        controller.gameClient.getPlayerId(), playerId, data);
                controller.gameClient.send(packet);

            } catch(UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            seatPlayerIds[index] = null;
            // The list is rebuilt from the changed array, so the removed row shows as empty.
            dialog.showPlayers(seatPlayerIds);
        }
    }
}
