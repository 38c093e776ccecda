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

			final byte[] s = new byte[chunkSize];
			index += 4;
			
			for(int i = 0; i < s.length; i++)
			{
				s[i] = array[index];
				index++;
			}
			
			if(chunkType == 6)
			{
				ret.deck = s;
			}
			else if(chunkType == 2)
			{
				ret.auction = s;
			}
			else if(chunkType == 3)
			{
				ret.play = s;
			}
			else if(chunkType == 0)
			{
				final String[] names = new String(s).split("\u0000");
				
				ret.playerNames[0] = names[0];
				ret.playerNames[1] = names[1];
				ret.playerNames[2] = names[2];
				ret.playerNames[3] = names[3];
			}
			else if(chunkType == 4)
			{
				ret.dealer = s[0];
			}
			else if(chunkType == 7)
			{
				ret.boardNumber = 	((0xff000000 & (((s[3]) << 24))) |
									((0x00ff0000 & (((s[2]) << 16))) |
									((0x0000ff00 & (((s[1]) << 8)))|
									((0x000000ff & (((s[0]) << 0)))))));
			}
			else if(chunkType == 8)
			{
				ret.vulnerability = s[0];
			}
			else if(chunkType == 5)
			{
				ret.contract = s[0];
			}
			else if(chunkType == 9)
			{
			    ret.seed =		(((0xff00000000000000L & (((long)s[7]) << 56)) |
							    ((0x00ff000000000000L & (((long)s[6]) << 48)) |
							    ((0x0000ff0000000000L & (((long)s[5]) << 40)) |
							    ((0x000000ff00000000L & (((long)s[4]) << 32)) |
							    ((0x00000000ff000000L & (((long)s[3]) << 24)) |
							    ((0x0000000000ff0000L & (((long)s[2]) << 16)) |
							    ((0x000000000000ff00L & (((long)s[1]) << 8)) |
							    ((0x00000000000000ffL & (((long)s[0]) << 0)))))))))));
			}
		}
		
		restoreNulls(ret);
		
		return ret;
	}
	
	public static byte[] serialize(final BoardData data)
	{
		if(data.playerNames != null)
		{
			for(int i = 0; i < data.playerNames.length; i++)
			{
				if(data.playerNames[i] == null)
				{
					data.playerNames[i] = "NULL";
				}
			}
		}
		
		byte[] ret =
			
				concat(
						header((short)6, (short)52), 
						data.deck);
		
		byte[] bs0 = data.playerNames[2].getBytes();
		byte[] bs1 = data.playerNames[3].getBytes();
		byte[] bs2 = data.playerNames[0].getBytes();
		byte[] bs3 = data.playerNames[1].getBytes();
		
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
						new byte[]{ (byte)data.dealer} ));
		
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
										(byte)((data.boardNumber >> 0) & 0xff),
										(byte)((data.boardNumber >> 8) & 0xff),
										(byte)((data.boardNumber >> 16) & 0xff),
										(byte)((data.boardNumber >> 24) & 0xff),
			                   	  } ));
		
		ret = concat(
				ret, 
				concat(
						header((short)8, (short)1), 
						new byte[]{ (byte)data.vulnerability} ));
		
		ret = concat(
				ret,
				concat(
						header((short)9, (short)8),
						new byte[]
		                   	  {
							// le
							(byte)((data.seed >> 0) & 0xffL),
							(byte)((data.seed >> 8) & 0xffL),
							(byte)((data.seed >> 16) & 0xffL),
							(byte)((data.seed >> 24) & 0xffL),
							(byte)((data.seed >> 32) & 0xffL),
							(byte)((data.seed >> 40) & 0xffL),
							(byte)((data.seed >> 48) & 0xffL),
							(byte)((data.seed >> 56) & 0xffL),
		                   	  })
				);
		
		if(data.auction != null)
		{
			ret = concat(
					ret, 
					concat(
							header((short)2, (short)data.auction.length), 
							data.auction));
		}
		
		if(data.play != null)
		{
			ret = concat(
					ret,
					concat(
							header((short)3, (short)data.play.length),
							data.play));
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
	
	private static byte[] concat(byte[] s0, byte[] s1)
	{
		byte[] ret = new byte[s0.length + s1.length];
		System.arraycopy(s0, 0, ret, 0, s0.length);
		System.arraycopy(s1, 0, ret, s0.length, s1.length);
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
		if(data.playerNames != null)
		{
			for(int i = 0; i < data.playerNames.length; i++)
			{
				if("NULL".equals(data.playerNames[i]))
				{
					data.playerNames[i] = null;
				}
			}
		}
	}
	
	private static byte[] appendTerminator(final byte[] b)
	{
		byte[] bb = new byte[b.length + 1];
		System.arraycopy(b, 0, bb, 0, b.length);
		bb[bb.length - 1] = 0;
		return bb;
	}	
}
