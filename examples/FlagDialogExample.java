// Example host of the desktop flag dialog: starts the stand-ins, opens a FlagDialog and hands it a player's
// info with the country code given on the command line (see README).
import com.evnovo.g.common.PlayerInfo;
import com.evnovo.gs.bridge.ui.FlagDialog;
import com.evnovo.stubs.Stubs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class FlagDialogExample {
    public static void main(String[] args) {
        Stubs.start();
        FlagDialog dialog = new FlagDialog();
        // Disposing on close is what fires windowClosed below; the JDialog default only hides the
        // window, so the process would keep running.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                System.exit(0);
            }
        });
        dialog.setSize(200, 200);
        dialog.setVisible(true);
        PlayerInfo info = new PlayerInfo();
        info.alias = "Remy";
        // The first command-line argument, if any, becomes the country; with no argument it is fr.
        info.country = args.length > 0 ? args[0] : "fr";
        // Sent after setVisible, so the dialog is already showing when the info arrives.
        dialog.onPlayerInfo(info);
    }
}
