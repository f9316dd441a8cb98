/*
 * Turns a byte buffer into text, decoding strictly as UTF-8 and falling back to ISO-8859-1 when
 * the bytes are not valid UTF-8; one trailing newline is then removed.
 */
package xjava.io;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Hat die Methode process( String _raw, ByteBuffer b ), die Bytes als UTF-8 dekodiert
 * und bei ungueltigem UTF-8 auf ISO-8859-1 zurueckfaellt.
  */
public class utf8irc {
    private final static String this_charset = "utf-8-irc";
    public String process( String _raw, ByteBuffer b ) {
        // The duplicate shares the bytes but keeps its own position, so the fallback decoder
        // starts from the original position even after the failed UTF-8 pass has moved b's.
        String raw = _raw; ByteBuffer b2 = b.duplicate();
        Charset utf8 = Charset.forName("UTF-8");
        Charset latin1 = Charset.forName("ISO-8859-1");
        CharsetDecoder decoder = utf8.newDecoder();
        CharsetDecoder decoder2;
        try{
            decoder.onMalformedInput(CodingErrorAction.REPORT);
            decoder.onUnmappableCharacter(CodingErrorAction.REPORT);
            raw = decoder.decode(b).toString();
        }catch(Exception e) {
            decoder2 = latin1.newDecoder();
            decoder2.onMalformedInput(CodingErrorAction.IGNORE);
            decoder2.onUnmappableCharacter(CodingErrorAction.IGNORE);
            try {
                raw = decoder2.decode(b2).toString();
            } catch (CharacterCodingException ex) {
                // If the fallback also fails, the caller's _raw string is used as given, still
                // with a trailing newline removed.
                raw = _raw;
            }
        }
        if( raw.endsWith("\n") ) raw = raw.substring( 0, raw.length()-1 );
        return raw;
    }
}
