/*
 * Keeps the chat log as an in-memory DOM html document: a head with one style block and a body of
 * div messages, each with a CSS class for private, room or admin styling. The add methods and
 * clearBody change the body under the object lock, and toHtml serializes the whole document under
 * the same lock, then swaps smiley codes for img tags. It also holds the receiver names for the
 * spinners, starting with room, and the last newly added receiver.
 */
package com.evnovo.gb.chat;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ChatHtml
{
	String privateStyle = ".PRIVATE_MESSAGE {color:blue; font-weight: bold; font-style: italic}";
	String roomStyle = ".ROOM_MESSAGE {color:#232323; font-weight: bold; font-style: italic}";
	String adminStyle = ".ADMIN_MESSAGE {color:red; font-weight: bold; font-style: italic}";
	Document document;
	Element body;
	List receivers = new ArrayList();
	String receiver;
	/**
	 * Maps each smiley code to its image path, relative to the page's base URL.
	 */
	private Map smileys;
	
	// replaces smiley codes in the serialized html with image tags
	private String applySmileys( String msg )
	{
		// Builds the output one char at a time and, after each char, replaces any code the buffer
		// now ends with, e.g. "hi :)" becomes "hi <img src="smiles/smile.gif"/>" once the ")" is
		// appended; the inserted tag ends in "/>", so no code matches it again.
		StringBuffer buffer = new StringBuffer();
		for( int i = 0; i < msg.length(); i++ )
		{
			buffer.append( msg.charAt( i ) );
			for( Iterator iterator = smileys.keySet().iterator(); iterator.hasNext(); )
			{
				String smile = (String) iterator.next();
				int smileLength = smile.length();
				int bufferLength = buffer.length();
				if( bufferLength >= smileLength )
				{
					if( buffer.substring( bufferLength - smileLength, bufferLength ).equals( smile ) )
					{
						buffer.replace( bufferLength - smileLength, bufferLength, "<img src=\"" + (String) smileys.get( smile ) + "\"/>" );
					}
				}
			}
		}
		return new String( buffer );
	}

	public ChatHtml()
	{
		// Added first, so room stays at the top of every spinner.
		receivers.add( "room" );
		smileys = new HashMap();
		smileys.put( "(lol big)", "smiles/lol_big.gif" );
		smileys.put( ":)", "smiles/smile.gif" );
		smileys.put( "(party)", "smiles/party.gif" );
		smileys.put( "(heart)", "smiles/heart.gif" );
		smileys.put( "(lol)", "smiles/lol.gif" );
		smileys.put( "(sory)", "smiles/sory.gif" );
		smileys.put( "(hi)", "smiles/hi.gif" );
		smileys.put( "(made)", "smiles/made.gif" );
		smileys.put( "(think)", "smiles/think.gif" );
		smileys.put( "(idk)", "smiles/idk.gif" );

		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder;
		try
		{
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			document 		= documentBuilder.newDocument();
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		Element rootElement 	= document.createElement( "html" );
		Element head 			= document.createElement( "head" );
		Element style 			= document.createElement( "style" );
		// The three class rules are joined by newlines into one style element.
		style.setTextContent( privateStyle + "\n" + roomStyle + "\n" + adminStyle );
		body 					= document.createElement( "body" );

		head.appendChild( style );
		rootElement.appendChild( head );
		rootElement.appendChild( body );
		document.appendChild( rootElement );

		// The log starts with one room message.
		addRoomMessage( "WELLCOME!" );
	}

	public final synchronized void clearBody()
	{
		// Replaces the body with an empty one appended to html again, which keeps it after head;
		// normalize then merges adjacent text nodes.
		Node parentNode = body.getParentNode();
		parentNode.removeChild( body );
		body 			= document.createElement( "body" );
		parentNode.appendChild( body );
		parentNode.normalize();
	}

	public final void addReceiver( String receiver )
	{
		// A name already listed is ignored, so receiver changes only when a new name arrives.
		if( !receivers.contains( receiver ) )
		{
			receivers.add( receiver );
			this.receiver = receiver;
		}
	}

	public final synchronized void addPrivateMessage( String name, String message )
	{
		// Prefixes the sender, e.g. "p1" and "hi" give "p1: hi"; setTextContent stores plain text,
		// so markup typed in a message is escaped on output.
		message = name + ": " + message;
		Element div = document.createElement( "div" );
		div.setAttribute( "class", "PRIVATE_MESSAGE" );
		div.setTextContent( message );
		body.appendChild( div );
	}

	public final synchronized 	String toHtml()
	{
		String html = null;
		try
		{
			DOMSource source = new DOMSource( document );
			StringWriter stringWriter = new StringWriter();
			StreamResult result = new StreamResult( stringWriter );
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform( source, result );
			html = stringWriter.toString();
		}
		catch (TransformerException e)
		{
			e.printStackTrace();
		}
		// Applied after serialization, so a code typed in a message becomes an image although the
		// message text itself was escaped.
		return applySmileys( html );
	}

	public final synchronized void addAdminMessage( String message )
	{
		Element div = document.createElement( "div" );
		div.setAttribute( "class", "ADMIN_MESSAGE" );
		div.setTextContent( message );
		body.appendChild( div );
	}

	public final synchronized void addRoomMessage( String message )
	{
		// Same as the other add methods except for the class, which picks the room style.
		Element div = document.createElement( "div" );
		div.setAttribute( "class", "ROOM_MESSAGE" );
		div.setTextContent( message );
		body.appendChild( div );
	}
}
