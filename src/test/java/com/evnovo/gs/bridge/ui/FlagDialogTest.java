/*
 * Opens the flag dialog and paints it offscreen. Pixel for pixel, a known country must show its
 * flag at 80x80 followed by its name, and an unknown one must leave the panel blank. Flags load
 * asynchronously through BitmapCache, so the tests poll the panel's avatar for up to 15 s.
 * Stubs.start runs once before any test.
 */
package com.evnovo.gs.bridge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evnovo.g.common.PlayerInfo;
import com.evnovo.imagecache.BitmapCache;
import com.evnovo.stubs.Stubs;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/** J24: the desktop flag dialog, on a real display (xvfb-run where there is none). */
public class FlagDialogTest {

    @BeforeClass
    public static void startStandIns() {
        Stubs.start();
    }

    @Test
    public void paintsTheFlagAndNameOfAKnownCountryAndNothingForAnUnknownOne() throws Exception {
        FlagDialog known = show("fr");
        long end = System.currentTimeMillis() + 15000;
        while (known.flagPanel.avatar == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull("flag loaded", known.flagPanel.avatar);
        PlayerAvatarPanel panel = known.flagPanel;
        BufferedImage painted = paint(panel);
        int background = panel.getBackground().getRGB();

        // The flag: its image's pixels, 80x80 (40% of the seat), where the painting starts.
        BufferedImage flag = (BufferedImage) panel.avatar.getImage();
        Rectangle all = ink(painted, background, null);
        assertNotNull("flag painted", all);
        // Assumes the flag is the top-left of all ink; its size must equal the flag image's, so a
        // flag not scaled to 80x80 fails the size check.
        Rectangle flagArea = new Rectangle(all.x, all.y, 80, 80);
        assertSamePixels(flag, new Rectangle(0, 0, flag.getWidth(), flag.getHeight()), painted, flagArea);

        // The country's name: the rest of the painting is "France" in the panel's font and colour.
        BufferedImage text = new BufferedImage(painted.getWidth(), painted.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = text.createGraphics();
        g.setColor(panel.getBackground());
        g.fillRect(0, 0, text.getWidth(), text.getHeight());
        g.setColor(panel.getForeground());
        g.setFont(panel.getFont());
        g.drawString("France", 20, 40);
        g.dispose();
        // Ink outside the flag area is taken as the name.
        Rectangle name = ink(painted, background, flagArea);
        Rectangle expected = ink(text, background, null);
        assertNotNull("name painted", name);
        assertSamePixels(text, expected, painted, name);
        known.dispose();

        FlagDialog unknown = show("zz");
        // No load is awaited here; half a second is allowed for anything that would appear.
        Thread.sleep(500);
        assertNull(ink(paint(unknown.flagPanel), unknown.flagPanel.getBackground().getRGB(), null));
        unknown.dispose();
    }

    /** A flag image that decodes to a custom type (gray with alpha) is scaled and reaches the panel too. */
    @Test
    public void grayFlagWithAlphaReachesThePanel() throws Exception {
        // Gray with alpha, not premultiplied, one byte per sample; a 4x4 image of this kind is
        // written as PNG and must come out 80 wide.
        ComponentColorModel gray = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false,
                Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        File png = File.createTempFile("flag", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(gray, gray.createCompatibleWritableRaster(4, 4), false, null), "png", png);
        PlayerAvatarPanel panel = new PlayerAvatarPanel();
        // The scaled image reaches the panel through AvatarImageListener; 80, 80 is the requested
        // size.
        BitmapCache.getInstance().load(png.toURI().toString(), new AvatarImageListener(panel), 80, 80);
        long end = System.currentTimeMillis() + 15000;
        while (panel.avatar == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNotNull("flag loaded", panel.avatar);
        assertEquals(80, panel.avatar.getIconWidth());
    }

    private static FlagDialog show(String country) {
        FlagDialog dialog = new FlagDialog();
        dialog.setSize(200, 200);
        dialog.setVisible(true);
        PlayerInfo info = new PlayerInfo();
        info.alias = "Remy";
        info.country = country;
        dialog.onPlayerInfo(info);
        return dialog;
    }

    private static BufferedImage paint(PlayerAvatarPanel panel) {
        // The panel is painted into an ARGB image of its current size, so it must already have a
        // non-zero size, or BufferedImage rejects the dimensions.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        panel.paint(g);
        g.dispose();
        return image;
    }

    /** The pixels of expected inside from are those of actual inside at, an area of the same size. */
    private static void assertSamePixels(BufferedImage expected, Rectangle from, BufferedImage actual, Rectangle at) {
        // The sizes must match before the per-pixel loop; both rectangles are taken to lie inside
        // their images.
        assertEquals(from.getSize(), at.getSize());
        for (int y = 0; y < from.height; y++) {
            for (int x = 0; x < from.width; x++) {
                assertEquals(expected.getRGB(from.x + x, from.y + y), actual.getRGB(at.x + x, at.y + y));
            }
        }
    }

    /** The bounds of the pixels that differ from the background, outside skip; null where there are none. */
    private static Rectangle ink(BufferedImage image, int background, Rectangle skip) {
        Rectangle bounds = null;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Example: ink only at (2, 3) and (5, 1) gives Rectangle(2, 1, 4, 3).
                if (image.getRGB(x, y) != background && (skip == null || !skip.contains(x, y))) {
                    Rectangle pixel = new Rectangle(x, y, 1, 1);
                    bounds = bounds == null ? pixel : bounds.union(pixel);
                }
            }
        }
        return bounds;
    }
}
