/*
 * Reads framed packets from a socket on its own thread, started by the constructor, and hands each
 * complete MessagePacket to the handler on that same thread. A frame is a 4-byte packet type and a
 * 4-byte body size, both little-endian, followed by parts that each have a 2-byte type, a 2-byte
 * length and that many bytes. The first read or format error stops the loop and is reported once
 * to the listener; errors after close are silent.
 */
package com.evnovo.g.net;

import com.evnovo.g.games.multiplayer.protocol.MessageHandler;
import com.evnovo.g.games.multiplayer.packet.MessagePacket;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

public final class ReceiveThread extends Thread {

	private BufferedInputStream input;
	private Socket socket;
	private ReceiveListener errorListener;
	private MessageHandler handler;
	private boolean closed= false;

	public ReceiveThread(Socket socket, MessageHandler handler,
            ReceiveListener errorListener) {
		super();
		this.handler = handler;
		this.errorListener = errorListener;
		this.socket = socket;
		try {
            input = new BufferedInputStream(socket.getInputStream());
        }
		catch (IOException e) {
            e.printStackTrace();
            // No stream to read: the thread ends at once and the listener is told.
            closed = true;
            errorListener.onReceiveFailed();
        }
		start();
	}

	/**
	 * Assembles a little-endian int; masking each shifted byte drops the sign extension of
	 * negative bytes, e.g. {(byte)0xC8, 0, 0, 0} gives 200, not -56.
	 */
	private static int readInt(byte[] buf) {
		return (buf[3]<<24)&0xff000000|
		        (buf[2]<<16)&0x00ff0000|
		        (buf[1]<< 8)&0x0000ff00|
		        (buf[0]<< 0)&0x000000ff;
	}

	/** One byte of the stream; its end, also in the middle of a message, is an EOFException. */
	private int read() throws IOException {
		int b = input.read();
		if (b == -1) throw new EOFException();
		return b;
	}

	public final boolean isClosed() {return closed;}

	/**
	 * Setting closed before closing the stream makes run treat the exception this causes as
	 * expected and not report it.
	 */
	public final void close() {
	    Logger.log(this, "release");
	    this.closed = true;
		if (input != null) try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

    @Override
	public final void run() {
		while (!closed) {
			try {
                byte[] header_id = new byte[4];
                byte[] header_size = new byte[4];
                header_id[0] = (byte) read();
                header_id[1] = (byte) read();
                header_id[2] = (byte) read();
                header_id[3] = (byte) read();
                header_size[0] = (byte) read();
                header_size[1] = (byte) read();
                header_size[2] = (byte) read();
                header_size[3] = (byte) read();
                int mid = readInt(header_id);
                int size = readInt(header_size);
                // A negative body size, or one above 100000 bytes, is a format error that ends the
                // connection.
                if (size < 0 || size > 100000L) {
                    throw new IOException("wrong message size: " + size);
                }
                MessagePacket message = new MessagePacket(mid);
                int data_header_size = 2 + 2;
                int bytes_count = 0;
                // Reads parts until their headers and bytes add up to size; e.g. size 13 fits a
                // 2-byte text part (4 + 2) and a 3-byte data part (4 + 3). A size of 0 yields a
                // packet with no parts.
                while (size - bytes_count > 0) {
                    int pt_low = (read() << 0) & 0x000000ff;
                    int pt_high = (read() << 8) & 0x0000ff00;
                    int pt_type = pt_high | pt_low;
                    int ps_low = (read() << 0) & 0x000000ff;
                    int ps_high = (read() << 8) & 0x0000ff00;
                    int pt_size = ps_high | ps_low;
                    bytes_count += data_header_size;
                    bytes_count += pt_size;
                    // A part that would run past the declared body is rejected before its bytes
                    // are read.
                    if (bytes_count > size) {
                        throw new IOException("wrong message size: " + size);
                    }
                    byte[] bytes = new byte[pt_size];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) read();
                    }
                    // Part 1 fills text, 2 extra and 3 data, with strings decoded in the platform
                    // default charset; other part types are read and dropped, and a repeated type
                    // overwrites the earlier one.
                    if (pt_type == 1) message.text = new String(bytes);
                    else if (pt_type == 2) message.extra = new String(bytes);
                    else if (pt_type == 3) message.data = bytes;
                }
                // The handler runs on this thread, so the next frame is not read until it returns.
                handler.handleMessage(message);
			} catch (IOException e) {
				// Only the first failure is reported; if close already set closed, the exception
				// came from shutting the stream and is ignored.
				if (!closed) {
                    closed = true;
                    Logger.log(this, "receiver error: " + e.getMessage());
                    errorListener.onReceiveFailed();
                }
			}
		}
	}
}
