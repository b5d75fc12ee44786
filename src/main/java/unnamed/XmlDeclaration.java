/*
 * Node for an XML declaration, storing its text as the node value; isProcessingInstruction picks
 * the marker written on both sides of it. outerHtmlHead writes the whole tag: bracket, marker,
 * value, the attributes, then the marker again and the closing bracket. outerHtmlTail writes
 * nothing, and toString returns the outer HTML.
 */
package unnamed;

import org.jsoup.nodes.Document;

import java.io.IOException;

public class XmlDeclaration extends SingleValueNode {
  public final boolean isProcessingInstruction;

  public XmlDeclaration(String data, boolean isProcessingInstruction) {
    AppUtils.notNull((Object) data);
    this.value = data;
    this.isProcessingInstruction = isProcessingInstruction;
  }

  @Override
  public String nodeName() {
    return "#declaration";
  }

  @Override
  public void outerHtmlHead(Appendable appendable, int depth, Document.OutputSettings outputSettings) throws IOException {
    String str;
    // The marker is "!" when isProcessingInstruction is true and "?" otherwise; value xml with
    // false begins "<?xml".
    appendable.append("<").append(this.isProcessingInstruction ? "!" : "?").append(getValue());
    Attributes attributes = attributes();
    if (attributes == null) {
      throw null;
    }
    int index = 0;
    while (index < attributes.size) {
      // Walks the parallel keys and vals arrays up to size, writing each attribute after a space
      // and skipping one keyed "#declaration"; value xml, false and one attribute give "<?xml", a
      // space, that attribute's html, then "?>".
      Attribute next = new Attribute(attributes.keys[index], attributes.vals[index], attributes);
      index++;
      if (!next.key.equals("#declaration")) {
        appendable.append(' ');
        next.html(appendable, outputSettings);
      }
    }
    if (this.isProcessingInstruction) {
      str = "!";
    } else {
      str = "?";
    }
    appendable.append(str).append(">");
  }

  @Override
  public void outerHtmlTail(Appendable appendable, int depth, Document.OutputSettings outputSettings) {
  }

  @Override
  public String toString() {
    return outerHtml();
  }
}
