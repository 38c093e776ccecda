/*
 * Writes MessagePackets to a socket from its own thread, started by the constructor. Callers
 * enqueue packets into a queue that holds 1000; run takes them in order and writes the frame
 * format that ReceiveThread reads. A full queue or a write error is reported to the listener once,
 * after which enqueue drops everything or the loop stops. close wakes a blocked take with a type
 * 99 packet, which run skips.
 */
package com.evnovo.g.net;

import com.evnovo.g.games.multiplayer.packet.MessagePacket;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;

public final class SendThread extends Thread {

	private ArrayBlockingQueue queue;
	private BufferedOutputStream out;
	private SenderListener listener;
	private boolean closed= false;
	/**
	 * Set when the queue rejects a packet; from then on enqueue silently drops every packet.
	 */
	boolean sendFailed = false;
	/**
	 * Counts packets fully written and flushed.
	 */
	public int sentCount;

	public SendThread(Socket socket, SenderListener listener) {
		this.listener = listener;
		this.queue = new ArrayBlockingQueue<MessagePacket>(1000);
		try {
	        this.out = new BufferedOutputStream(socket.getOutputStream());
	    }
		catch (IOException e) {
            e.printStackTrace();
        }
		start();
	}

	/**
	 * Builds a part header of a 2-byte little-endian type and a 2-byte little-endian length, e.g.
	 * header(3, 300) gives {3, 0, 0x2C, 0x01}.
	 */
	private static byte[] header(short type, short size) {
        short typeLow = (short) ((type >> 0) & 0xff);
        short typeHigh = (short) ((type >> 8) & 0xff);
        short sizeLow = (short) ((size >> 0) & 0xff);
        short sizeHigh = (short) ((size >> 8) & 0xff);
        byte[] bytes = new byte[4];
        bytes[0] = (byte) typeLow;
        bytes[1] = (byte) typeHigh;
        bytes[2] = (byte) sizeLow;
        bytes[3] = (byte) sizeHigh;
        return bytes;
    }

	/**
	 * closed is set first so run, woken by the type 99 packet or failing on the closed stream,
	 * exits without reporting. Packets still queued are discarded, not sent.
	 */
	public final void close() {
		this.closed = true;
		synchronized (queue) {
			try {
			    this.queue.clear();
			    // empty packet to unblock queue
			    this.queue.add(new MessagePacket(99, null));
				queue.notify();
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		if (out != null) {
		    try {this.out.close();}
		    catch (IOException e) {e.printStackTrace();}
		}
	}

	public final void enqueue(MessagePacket message) {
	    if (this.sendFailed) return;
		try {
			synchronized (queue) {
			    // add throws instead of blocking when 1000 packets are waiting, which counts as a
			    // send failure.
			    this.queue.add(message);
				queue.notify();
			}
		} catch (Exception e) {
			this.sendFailed = true;
			e.getMessage();
			this.listener.onSendFailed();
		}
	}

	public final boolean isClosed() {return closed;}

	@Override
	public final void run() {
		while (!closed) {
			try {
                // Blocks until a packet arrives; close always supplies one so the loop can see
                // closed.
                MessagePacket message = (MessagePacket) queue.take();
                if (message == null) continue;
                if (message.type == 99) continue;
                // The body size counts 4 header bytes per present part plus its bytes; e.g. text
                // "hi" and 3 data bytes give 4 + 2 + 4 + 3 = 13. Absent parts are neither counted
                // nor written.
                int size = 0;
				if (message.text != null) { // header length & content length
					size += 4; // header len in bytes
					size += message.text.getBytes().length;
				}
                if (message.extra != null) {
                    size += 4;
                    size += message.extra.getBytes().length;
                }
                if (message.data != null) {
                    size += 4;
                    size += message.data.length;
                }
				// write operation type
                this.out.write(message.type >> 0 & 0xff);
                this.out.write(message.type >> 8 & 0xff);
                this.out.write(message.type >> 16 & 0xff);
                this.out.write(message.type >> 24 & 0xff);
				// write operation body size
                this.out.write(size >> 0 & 0xff);
                this.out.write(size >> 8 & 0xff);
                this.out.write(size >> 16 & 0xff);
                this.out.write(size >> 24 & 0xff);
                if (message.text != null) {
                    byte[] header = header((short) 1, (short) message.text.getBytes().length);
                    this.out.write(header);
                    this.out.write(message.text.getBytes());
                }
                if (message.extra != null) {
                    byte[] header = header((short) 2, (short) message.extra.getBytes().length);
                    this.out.write(header);
                    this.out.write(message.extra.getBytes());
                }
                if (message.data != null) {
                    byte[] header = header((short) 3, (short) message.data.length);
                    this.out.write(header);
                    this.out.write(message.data);
                }
                // Flushing per packet pushes each frame out whole instead of waiting for the
                // buffer to fill.
                this.out.flush();
                this.sentCount++;
			} catch (Exception e) {
				// Only the first failure reaches the listener; after close the stream error is
				// expected and ignored.
				if (!this.closed) {
                    this.closed = true;
                    e.getMessage();
                    this.listener.onSendFailed();
                }
			}
		}
	}
}
