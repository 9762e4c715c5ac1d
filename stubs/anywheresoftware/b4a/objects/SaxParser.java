// Stand-in for B4A's SaxParser (XmlSax library): a namespace-aware SAX parse that raises
// <event>_startelement(uri, name, attributes) and <event>_endelement(uri, name, text); Parents holds
// the names of the current element's ancestors.
package anywheresoftware.b4a.objects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

public class SaxParser {
    public List Parents;
    private BA ba;

    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
        /**
         * Only GetValue by index here; B4A's Attributes also offers GetName, GetValue2 and Size.
         */
        public String GetValue(int index) {
            return getObject().getValue(index);
        }
    }

    public void Initialize(BA ba) {
        this.ba = ba;
        Parents = new List();
        Parents.Initialize();
    }

    public void Parse(InputStream in, String eventName) throws Exception {
        final String start = eventName.toLowerCase(BA.cul) + "_startelement";
        final String end = eventName.toLowerCase(BA.cul) + "_endelement";
        final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
        Parents.Clear();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                AttributesWrapper aw = new AttributesWrapper();
                aw.setObject(attributes);
                ba.raiseEvent(null, start, uri, localName, aw);
                Parents.Add(localName);
                texts.add(new StringBuilder());
            }

            @Override
            public void characters(char[] ch, int offset, int length) {
                if (!texts.isEmpty())
                    texts.get(texts.size() - 1).append(ch, offset, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                Parents.RemoveAt(Parents.getSize() - 1);
                StringBuilderWrapper sb = new StringBuilderWrapper();
                sb.setObject(texts.remove(texts.size() - 1));
                ba.raiseEvent(null, end, uri, localName, sb);
            }
        });
    }
}
