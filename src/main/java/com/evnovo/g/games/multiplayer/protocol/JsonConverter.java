/*
 * Turns json-simple values of the room protocol into Room and Participant objects and lists.
 * Numbers and flags are read leniently and default to 0 and false when missing or of another type.
 * Strings and arrays are cast directly, so a wrong JSON type there throws ClassCastException.
 */
package com.evnovo.g.games.multiplayer.protocol;

// Keys of packets 81-89: room {RID,RV,PR,HOST,ST,TITLE,NP,STARTED,PRIVATE,F1,F2,GD,SEATS[4 ids or null]}, participant {PID}.

import com.evnovo.g.games.Player;
import com.evnovo.g.games.multiplayer.Participant;
import com.evnovo.g.games.multiplayer.room.Room;
import com.evnovo.g.model.DetailedRoom;
import com.evnovo.g.utils.LinkedList;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class JsonConverter {

    public Room parseRoom(JSONObject jobj) {
        int type = toInt(jobj.get("RV"));
        // RV 1 gives a DetailedRoom; any other value, a missing one included, gives a plain Room
        // with the same fields.
        Room room = type == 1 ? new DetailedRoom() : new Room();
        room.id = (String) jobj.get("RID");
        room.type = type;
        room.parentId = (String) jobj.get("PR");
        room.hostId = (String) jobj.get("HOST");
        room.state = toInt(jobj.get("ST"));
        room.title = (String) jobj.get("TITLE");
        room.participants = toInt(jobj.get("NP"));
        // Only a JSON true counts; a string "true" or a missing key gives false.
        room.started = Boolean.TRUE.equals(jobj.get("STARTED"));
        room.privateRoom = Boolean.TRUE.equals(jobj.get("PRIVATE"));
        room.permissionToPlay = Boolean.TRUE.equals(jobj.get("F1"));
        room.permissionToKibitz = Boolean.TRUE.equals(jobj.get("F2"));
        room.gameData = jobj.get("GD");
        JSONArray seats = (JSONArray) jobj.get("SEATS");
        // Without SEATS, seats stays null. With it there are always four slots: a shorter array
        // leaves the rest null and entries past four are dropped, e.g. ["a", null] gives player a,
        // then three empty seats.
        if (seats != null) {
            room.seats = new Player[4];
            for (int i = 0; i < seats.size() && i < 4; i++) {
                String pid = (String) seats.get(i);
                room.seats[i] = pid == null ? null : new Player(pid, null);
            }
        }
        return room;
    }

    public ArrayList<Room> parseRooms(JSONArray jarr) {
        ArrayList<Room> rooms = new ArrayList<Room>();
        // jarr must be non-null here, unlike in parseParticipants, which returns an empty list for
        // null.
        for (int i = 0; i < jarr.size(); i++) {
            rooms.add(parseRoom((JSONObject) jarr.get(i)));
        }
        return rooms;
    }

    public Participant parseParticipant(JSONObject jobj) {
        String pid = (String) jobj.get("PID");
        return new Participant(pid, new Player(pid, null));
    }

    public LinkedList parseParticipants(JSONArray jarr) {
        LinkedList<Participant> parts = new LinkedList<Participant>();
        if (jarr != null) {
            for (int i = 0; i < jarr.size(); i++) {
                parts.add(parseParticipant((JSONObject) jarr.get(i)));
            }
        }
        return parts;
    }

    private static int toInt(Object o) {
        // json-simple parses integers as Long; intValue keeps the low 32 bits, so larger values
        // wrap.
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }
}
