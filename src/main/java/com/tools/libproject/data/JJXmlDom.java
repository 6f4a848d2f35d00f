/*
 * Parses an XML string in the constructor and keeps only its root element. The public getters take
 * a path of String arrays that getElement walks from the root one step at a time, each step
 * picking a descendant by tag plus either an attribute match or an index. The chosen element then
 * yields its first child's node value, an attribute, or a count of descendants with a given tag.
 */
package com.tools.libproject.data;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JJXmlDom {

	private Element root = null;

	public JJXmlDom(String strxml) throws Exception {
		this.root = this.parseStr(strxml).getDocumentElement();
	}

	private Document parseStr(String xmlStr) throws Exception {
		DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
		// Keep external entities from being resolved where the parser allows it
		try {
			// setFeature throws ParserConfigurationException when the parser does not support a
			// feature; that is ignored, so parsing goes ahead with the parser's defaults.
			domfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		DocumentBuilder domBuilder = domfac.newDocumentBuilder();
		StringReader sr = new StringReader(xmlStr);
		return domBuilder.parse(new InputSource(sr));
	}

	private String getValue(Element ele) {
		Node node = ele.getFirstChild();
		// For <a>x</a> this gives "x"; if the first child is an element, the DOM node value is
		// null.
		return node.getNodeValue();
	}

	public String getValue(String[][] lst) throws Exception {
		return getValue(getElement(lst));
	}

	private String getAttribute(Element ele, String attributeName) {
		return ele.getAttribute(attributeName);
	}

	public String getAttribute(String[][] lst, String attributeName)
			throws Exception {
		return this.getAttribute(getElement(lst), attributeName);
	}

	public int getLength(String[][] lst, String tag) throws Exception {
		// Counts every descendant with that tag at any depth, not just direct children.
		return getElement(lst).getElementsByTagName(tag).getLength();
	}

	// Each entry is {tag, attribute, value}, {tag, index} or {tag}
	private Element getElement(String[][] lst) throws Exception {
		Element ele = this.root;
		// A null or empty path returns the root itself.
		if (root != null && lst != null && lst.length > 0) {
			for (int i = 0; i < lst.length; i++) {
				if (lst[i].length == 3) {
					ele = this.getChildElement(ele, lst[i][0], lst[i][1],
							lst[i][2]);
				} else if (lst[i].length == 2) {
					// Integer.valueOf throws NumberFormatException when the index text is not a
					// number.
					ele = this.getChildElement(ele, lst[i][0],
							Integer.valueOf(lst[i][1]));
				} else if (lst[i].length == 1) {
					ele = getChildElement(ele, lst[i][0], 0);
				} else {
					throw new Exception("传入的索引数据异常");
				}
			}
		}
		return ele;
	}

	private Element getChildElement(Element ele, String tagName,
			String attributeName, String attributeValue) throws Exception {
		// getElementsByTagName searches all descendants at any depth, in document order.
		NodeList nodes = ele.getElementsByTagName(tagName);
		Element re = null;

		Integer num = 0;
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			// getAttribute gives "" for a missing attribute, so a value of "" matches elements
			// that lack it.
			if (e.getAttribute(attributeName).equals(attributeValue)) {
				num = num + 1;
				re = e;

			}
		}
		// Exactly one match is required; zero or several throws.
		if (num == 0) {
			throw new Exception("找不到个符合条件的子节点！");
		}
		if (1 < num) {

			throw new Exception("找到多个符合条件的子节点！");

		}

		return re;

	}

	private Element getChildElement(Element ele, String tagName, int i)
			throws Exception {
		NodeList nodes = ele.getElementsByTagName(tagName);
		Element re = null;
		// With a single match the index is ignored, so {"item","3"} returns the only <item>; with
		// several, index 1 picks the second in document order.
		if (1 == nodes.getLength()) {

			Element e = (Element) nodes.item(0);
			re = e;

		} else if (1 < nodes.getLength()) {

			Element e = (Element) nodes.item(i);
			re = e;

		} else {
			if (nodes.getLength() == 0) {
				throw new Exception("找不到个符合条件的子节点" + tagName);
			}
			Log.e("Exceptionkey", tagName);
			throw new Exception("找到多个符合条件的子节点" + tagName);
		}
		return re;
	}

}
