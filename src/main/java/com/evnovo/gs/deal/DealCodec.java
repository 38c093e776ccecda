package com.evnovo.gs.deal;

// A deal is a sequence of chunks: 2-byte type, 2-byte length (both little-endian), then the payload.
public final class DealCodec
{
	public static BoardData parse(final byte[] array)
	{
		final BoardData ret = new BoardData();
		int index = 0;
		while(array.length - index > 0)
		{
			// char = type
			final int chunkType = ((0x0000ff00 & (((array[index + 1]) << 8))) | 
									  ((0x000000ff & (((array[index + 0]) << 0)))));
			
			// chars = length
			final int chunkSize = ((0x0000ff00 & (((array[index + 3]) << 8))) | 
								  ((0x000000ff & (((array[index + 2]) << 0)))));

			final byte[] chunk = new byte[chunkSize];
			index += 4;
			
			for(int i = 0; i < chunk.length; i++)
			{
				chunk[i] = array[index];
				index++;
			}
			
			if(chunkType == 6)
			{
				ret.shuffle = chunk;
			}
			else if(chunkType == 2)
			{
				ret.bidding = chunk;
			}
			else if(chunkType == 3)
			{
				ret.moves = chunk;
			}
			else if(chunkType == 0)
			{
				final String[] names = new String(chunk).split("\u0000");
				
				ret.players[2] = names[0];
				ret.players[3] = names[1];
				ret.players[0] = names[2];
				ret.players[1] = names[3];
			}
			else if(chunkType == 4)
			{
				ret.opener = chunk[0];
			}
			else if(chunkType == 7)
			{
				ret.declarer = 	((0xff000000 & (((chunk[3]) << 24))) |
									((0x00ff0000 & (((chunk[2]) << 16))) |
									((0x0000ff00 & (((chunk[1]) << 8)))|
									((0x000000ff & (((chunk[0]) << 0)))))));
			}
			else if(chunkType == 8)
			{
				ret.declaringTricks = chunk[0];
			}
			else if(chunkType == 5)
			{
				ret.contract = chunk[0];
			}
			else if(chunkType == 9)
			{
			    ret.id =		(((0xff00000000000000L & (((long)chunk[7]) << 56)) |
							    ((0x00ff000000000000L & (((long)chunk[6]) << 48)) |
							    ((0x0000ff0000000000L & (((long)chunk[5]) << 40)) |
							    ((0x000000ff00000000L & (((long)chunk[4]) << 32)) |
							    ((0x00000000ff000000L & (((long)chunk[3]) << 24)) |
							    ((0x0000000000ff0000L & (((long)chunk[2]) << 16)) |
							    ((0x000000000000ff00L & (((long)chunk[1]) << 8)) |
							    ((0x00000000000000ffL & (((long)chunk[0]) << 0)))))))))));
			}
		}
		
		restoreNulls(ret);
		
		return ret;
	}
	
	public static byte[] serialize(final BoardData data)
	{
		// A copy gets the placeholders, so the caller's empty seats stay null.
		final String[] players = data.players == null ? null : data.players.clone();
		if(players != null)
		{
			for(int i = 0; i < players.length; i++)
			{
				if(players[i] == null)
				{
					players[i] = "NULL";
				}
			}
		}
		
		byte[] ret =
			
				concat(
						header((short)6, (short)52), 
						data.shuffle);
		
		byte[] bs0 = players[2].getBytes();
		byte[] bs1 = players[3].getBytes();
		byte[] bs2 = players[0].getBytes();
		byte[] bs3 = players[1].getBytes();
		
		bs0 = appendTerminator(bs0);
		bs1 = appendTerminator(bs1);
		bs2 = appendTerminator(bs2);
		bs3 = appendTerminator(bs3);
		
		int nameLength = bs0.length + bs1.length + bs2.length + bs3.length;
		
		ret = 
			concat(
					ret,
					concatAll(
							header((short)0, (short)nameLength),
							bs0, bs1, bs2, bs3));
		
		ret = concat(
				ret, 
				concat(
						header((short)4, (short)1), 
						new byte[]{ (byte)data.opener} ));
		
		ret = concat(
				ret, 
				concat(
						header((short)5, (short)1), 
						new byte[]{ (byte)data.contract} ));
		
		ret = concat(
				ret, 
				concat(
						header((short)7, (short)4), 
						new byte[]
			                   	  {
										// le
										(byte)((data.declarer >> 0) & 0xff),
										(byte)((data.declarer >> 8) & 0xff),
										(byte)((data.declarer >> 16) & 0xff),
										(byte)((data.declarer >> 24) & 0xff),
			                   	  } ));
		
		ret = concat(
				ret, 
				concat(
						header((short)8, (short)1), 
						new byte[]{ (byte)data.declaringTricks} ));
		
		ret = concat(
				ret,
				concat(
						header((short)9, (short)8),
						new byte[]
		                   	  {
							// le
							(byte)((data.id >> 0) & 0xffL),
							(byte)((data.id >> 8) & 0xffL),
							(byte)((data.id >> 16) & 0xffL),
							(byte)((data.id >> 24) & 0xffL),
							(byte)((data.id >> 32) & 0xffL),
							(byte)((data.id >> 40) & 0xffL),
							(byte)((data.id >> 48) & 0xffL),
							(byte)((data.id >> 56) & 0xffL),
		                   	  })
				);
		
		if(data.bidding != null)
		{
			ret = concat(
					ret, 
					concat(
							header((short)2, (short)data.bidding.length), 
							data.bidding));
		}
		
		if(data.moves != null)
		{
			ret = concat(
					ret,
					concat(
							header((short)3, (short)data.moves.length),
							data.moves));
		}
		return ret;
	}
	
	private static byte[] header(final short type, final short length)
	{
		return new byte[]
			{
							// le
							(byte)((type >> 0) & 0xff),
							(byte)((type >> 8) & 0xff),
							// le
							(byte)((length >> 0) & 0xff),
							(byte)((length >> 8) & 0xff)
			};
	}
	
	private static byte[] concat(byte[] first, byte[] second)
	{
		byte[] ret = new byte[first.length + second.length];
		System.arraycopy(first, 0, ret, 0, first.length);
		System.arraycopy(second, 0, ret, first.length, second.length);
		return ret;
	}
	
	private static byte[] concatAll(byte[]... arrays)
	{
		int totalLength = 0;
		for(int i = 0; i < arrays.length; i++)
		{
			totalLength += arrays[i].length;
		}
		
		byte[] ret = new byte[totalLength];
		int index = 0;
		for(int i = 0; i < arrays.length; i++)
		{
			System.arraycopy(arrays[i], 0, ret, index, arrays[i].length);
			index += arrays[i].length;
		}
		
		return ret;
	}
	
	private static void restoreNulls(final BoardData data)
	{
		if(data.players != null)
		{
			for(int i = 0; i < data.players.length; i++)
			{
				if("NULL".equals(data.players[i]))
				{
					data.players[i] = null;
				}
			}
		}
	}
	
	private static byte[] appendTerminator(final byte[] bytes)
	{
		byte[] terminated = new byte[bytes.length + 1];
		System.arraycopy(bytes, 0, terminated, 0, bytes.length);
		terminated[terminated.length - 1] = 0;
		return terminated;
	}	
}
