/*
 * Parses a DASH MPD manifest into a DOM and reads the video track's default_KID attribute with an
 * XPath query.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * DRM manifest reader, used to extract KID
 */
public class MpdManifestParser {

    /**
     * The name() tests match elements by their written name, so the query works with the factory's
     * default non-namespace-aware parsing; when nothing matches, string() returns an empty string
     * instead of failing.
     */
    private static final String EXPR = "string(/*[name()='MPD']/*[name()='Period']/" +
            "*[name()='AdaptationSet' and @contentType='video']" +
            "/*[name()='ContentProtection']/@default_KID)";

    /**
     * Throws on parser setup errors or malformed XML; MpdManifestUtil turns any such failure into
     * a manifest parse error.
     */
    public String extractKID(InputStream is) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // never resolve external entities of the downloaded manifest
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        Document doc = builder.parse(is);

        XPathFactory xPathFactory = XPathFactory.newInstance();
        XPath xpath = xPathFactory.newXPath();
        return xpath.compile(EXPR).evaluate(doc);
    }
}
