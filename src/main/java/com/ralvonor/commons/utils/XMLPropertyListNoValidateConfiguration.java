/*
 * Loads an XML property list into this configuration with a SAX pass instead of the parent's
 * parser. PListHandler keeps a stack of open containers. The top-level dict is the configuration's
 * root node, and a dict that is a dict's value becomes a child PListNode. A dict inside an array
 * becomes a new configuration of this class, and an array becomes an ArrayList. Scalars are
 * converted when their element closes and attached to the top container under the last key read.
 */
package com.ralvonor.commons.utils;

import android.util.Base64;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.plist.XMLPropertyListConfiguration;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * An XML property list (plist) configuration read without DTD validation, as a device's XML parser reads it.
 * The entries of a dict are child nodes ({@link PListNode}) in the order of the file; an array is a list
 * whose dicts are configurations of this class.
 */
public class XMLPropertyListNoValidateConfiguration extends XMLPropertyListConfiguration {

    @Override
    public void load(final Reader in) throws ConfigurationException {
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setValidating(false);
            final XMLReader reader = factory.newSAXParser().getXMLReader();
            // Any external entity, including the plist DOCTYPE's DTD, is answered with local
            // input, so nothing is fetched while parsing.
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            reader.setContentHandler(new PListHandler(getRoot()));
            reader.parse(new InputSource(in));
        } catch (Exception e) {
            throw new ConfigurationException("Unable to parse the plist", e);
        }
    }

    /**
     * One entry of a dict: its key as name, and its value (a child dict's entries are its children).
     */
    public static class PListNode extends HierarchicalConfiguration.Node {

        public PListNode(final String name, final Object value) {
            super(name, value);
        }
    }

    private static final class PListHandler extends DefaultHandler {

        private final Node root;
        private final Deque<Object> containers = new ArrayDeque<>();
        private final StringBuilder text = new StringBuilder();
        /**
         * The last <key> text. It isn't cleared after use, so each dict value is named by the key
         * read before it.
         */
        private String key;

        PListHandler(final Node root) {
            this.root = root;
        }

        @Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
            text.setLength(0);
            if ("dict".equals(qName)) {
                // The first dict is the plist's top level and fills the existing root instead of
                // adding a child.
                if (containers.isEmpty()) {
                    containers.push(root);
                } else if (containers.peek() instanceof List) {
                    final XMLPropertyListNoValidateConfiguration dict = new XMLPropertyListNoValidateConfiguration();
                    add(dict);
                    containers.push(dict.getRoot());
                } else {
                    final PListNode node = new PListNode(key, null);
                    ((Node) containers.peek()).addChild(node);
                    containers.push(node);
                }
            } else if ("array".equals(qName)) {
                // The list is added to its parent before being pushed, so later elements go into
                // the same list object the parent holds.
                final List<Object> list = new ArrayList<>();
                add(list);
                containers.push(list);
            }
        }

        @Override
        public void characters(final char[] ch, final int start, final int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName) {
            final String value = text.toString();
            switch (qName) {
                case "dict":
                case "array":
                    containers.pop();
                    break;
                case "key":
                    key = value;
                    break;
                case "string":
                case "date":
                    add(value);
                    break;
                case "integer":
                    // trim lets whitespace surround the digits; for example, " 42 " gives 42.
                    add(new BigInteger(value.trim()));
                    break;
                case "real":
                    add(new BigDecimal(value.trim()));
                    break;
                case "true":
                case "false":
                    // The element name is the value: "true" gives TRUE and "false" gives FALSE.
                    add(Boolean.valueOf(qName));
                    break;
                case "data":
                    add(Base64.decode(value, Base64.DEFAULT));
                    break;
                default:
                    break;
            }
        }

        @SuppressWarnings("unchecked")
        private void add(final Object value) {
            // With no container open, as for values before the first dict, the value is dropped.
            final Object container = containers.peek();
            if (container instanceof List) {
                ((List<Object>) container).add(value);
            } else if (container != null) {
                ((Node) container).addChild(new PListNode(key, value));
            }
        }
    }
}
