/*
 * SAX handler that turns a message markup document into a tree of MessageViewCreator objects. Each
 * text element becomes a MessageItem paragraph that waits in pendingTexts until a block tag
 * (title, image, item, more) starts, an item ends, or msg ends. At that point the waiting
 * paragraphs are wrapped together in one TEXTVIEW creator. Block creators stay on openMessages
 * while open, and on close they attach to the enclosing creator, or to messages when nothing is
 * open. The msg attributes fill a map that the getters read after parsing, and nothing is reset,
 * so one instance serves one document.
 */
package com.android.pig.travel.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.pig.travel.adapter.message.MessageItem;
import com.android.pig.travel.adapter.message.MessageViewCreator;
import com.android.pig.travel.adapter.message.MessageViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 消息列表解析器
 *
 */
public final class MessageParser extends DefaultHandler {

  /**
   * Creators of blocks still open. The top one is the parent for new children and for loose
   * character data.
   */
  private Stack<MessageViewCreator> openMessages = new Stack<MessageViewCreator>();
  private List<MessageViewCreator> messages = new ArrayList<MessageViewCreator>();
  private Map<String, String> msgAttributes = new ArrayMap<String, String>();
  /** 段落 */
  private List<MessageItem> pendingTexts = new ArrayList<MessageItem>();
  /**
   * Text elements still open. Character data goes to the top one before any creator.
   */
  private Stack<MessageItem> openTexts = new Stack<MessageItem>();
  /** Whether each open item pushed a creator onto openMessages. */
  private Stack<Boolean> openItems = new Stack<Boolean>();

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    if (qName.equals("text")) {
      // 合并于text标签
      openTexts.push(new MessageItem());
    } else {
      // 其他标签如果需要，立即添加到列表中
      if (isBlockTag(qName) && pendingTexts.size() > 0) {
        // Flushing before a block starts keeps document order. Paragraphs before a title become a
        // TEXTVIEW placed ahead of it under the same parent.
        MessageViewCreator creator = new MessageViewCreator(MessageViewType.TEXTVIEW);
        List<MessageItem> items = new ArrayList<MessageItem>();
        items.addAll(pendingTexts);
        creator.setItems(items);
        pendingTexts.clear();

        if (openMessages.isEmpty()) {
          messages.add(creator);
        } else {
          MessageViewCreator parent = openMessages.peek();
          parent.addChild(creator);
        }
      }
    }

    // Only title, image, more and some items get a creator. Other tags such as msg, text and br
    // push nothing onto openMessages.
    MessageViewCreator creator = null;
    if (qName.equals("title")) {
      creator = new MessageViewCreator(MessageViewType.TITLE);
    } else if (qName.equals("image")) {
      creator = new MessageViewCreator(MessageViewType.IMAGEVIEW);
    } else if (qName.equals("item")) {
      // Layout "1" gives MIXVIEW and "2" gives IMG_CARD; otherwise a non-empty height gives
      // DIVID_SPACE. With none of these the item gets no creator, and its content attaches to the
      // enclosing creator.
      String layout = attributes.getValue("layout");
      String h = attributes.getValue("height");
      if (!TextUtils.isEmpty(layout) && layout.equals("1")) {
        creator = new MessageViewCreator(MessageViewType.MIXVIEW);
      } else if (!TextUtils.isEmpty(layout) && layout.equals("2")) {
        creator = new MessageViewCreator(MessageViewType.IMG_CARD);
      } else if (!TextUtils.isEmpty(h)) {
        creator = new MessageViewCreator(MessageViewType.DIVID_SPACE);
      }
    } else if (qName.equals("more")) {
      creator = new MessageViewCreator(MessageViewType.MORE);
    }
    if (attributes != null) {
      int n = attributes.getLength();
      if (qName.equals("msg")) {
        for (int i = 0; i < n; i++) {
          // All msg attributes go into one map, so a repeated msg overwrites keys of the same
          // name.
          msgAttributes.put(attributes.getQName(i), attributes.getValue(i));
        }
      } else if (qName.equals("text")) {
        if (openTexts.size() > 0) {
          // The item was pushed at the start of this call, so the top of openTexts is the text
          // being opened.
          MessageItem item = openTexts.peek();
          if (item != null) {
            for (int i = 0; i < n; i++) {
              item.putAttribute(attributes.getQName(i), attributes.getValue(i));
            }
          }
        }
      } else {
        if (creator != null) {
          for (int i = 0; i < n; i++) {
            creator.putAttribute(attributes.getQName(i), attributes.getValue(i));
          }
        }
      }

    }
    if (creator != null) {
      openMessages.push(creator);
    }
    if (qName.equals("item")) {
      // Records whether this item pushed a creator, so endElement pops openMessages only when it
      // did. An item with no layout or height pushes false.
      openItems.push(creator != null);
    }
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    String text = new String(ch, start, length);
    // Any non-empty chunk, whitespace included, goes to the innermost open text, or else to the
    // innermost open creator. Text outside both is dropped. SAX may split one run into several
    // chunks, and these append in order.
    if (!TextUtils.isEmpty(text)) {
      if (!openTexts.isEmpty()) {
        MessageItem item = openTexts.peek();
        if (item != null) {
          item.appendText(text);
        }
      } else if (!openMessages.isEmpty()) {
        MessageViewCreator creator = openMessages.peek();
        if (creator != null) {
          creator.appendText(text);
        }
      }
    }

  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    if (qName.equals("title") || qName.equals("image") || qName.equals("item") || qName.equals("more")) {
      // add pending texts if needed
      if (qName.equals("item") && pendingTexts.size() > 0) {
        // Paragraphs closed inside an item are flushed into that item's creator, or into the outer
        // parent when the item has none. Paragraphs inside title, image or more stay pending until
        // the next block start or the end of msg.
        MessageViewCreator creator = new MessageViewCreator(MessageViewType.TEXTVIEW);
        List<MessageItem> items = new ArrayList<MessageItem>();
        items.addAll(pendingTexts);
        creator.setItems(items);
        pendingTexts.clear();

        if (openMessages.isEmpty()) {
          messages.add(creator);
        } else {
          MessageViewCreator parent = openMessages.peek();
          parent.addChild(creator);
        }
      }
      // Title, image and more always pushed a creator, so they always pop. An item pops only when
      // openItems says it pushed one.
      if (!qName.equals("item") || (!openItems.isEmpty() && openItems.pop())) {
        // The closed creator joins its parent, or the top-level list when nothing is open.
        MessageViewCreator item = openMessages.pop();
        if (openMessages.isEmpty()) {
          messages.add(item);
        } else {
          MessageViewCreator parent = openMessages.peek();
          parent.addChild(item);
        }
      }

    } else if (qName.equals("text")) {
      // Closed paragraphs wait in pendingTexts, so consecutive texts merge into a single TEXTVIEW.
      MessageItem item = openTexts.pop();
      if (item != null) {
        pendingTexts.add(item);
      }
    } else if (qName.equals("br")) {
      // A br adds a newline to the last closed paragraph and is ignored when there is none. Inside
      // an open text it still goes to the previous closed paragraph, not to the open one.
      int n = pendingTexts.size();
      if (n > 0) {
        pendingTexts.get(n - 1).appendText("\n");
      }
    } else if (qName.equals("msg")) {
      if (pendingTexts.size() > 0) {
        // Flushes the paragraphs left at the end of msg so trailing text still becomes a TEXTVIEW.
        MessageViewCreator creator = new MessageViewCreator(MessageViewType.TEXTVIEW);
        List<MessageItem> items = new ArrayList<MessageItem>();
        items.addAll(pendingTexts);
        creator.setItems(items);
        pendingTexts.clear();

        if (openMessages.isEmpty()) {
          messages.add(creator);
        } else {
          MessageViewCreator parent = openMessages.peek();
          parent.addChild(creator);
        }
      }
    }
  }

  public List<MessageViewCreator> getMessages() {
    return messages;
  }

  public String getScheme() {
    // Returns the msg attribute value, or null when it is absent.
    return msgAttributes.get("scheme");
  }


  public boolean isShowAvatar() {
    // True only for the exact value "1". A missing or different value reads as false.
    return msgAttributes.get("showAvatar") != null
        && msgAttributes.get("showAvatar").equals("1");
  }

  public boolean isHideTime() {
    return msgAttributes.get("hideTime") != null
        && msgAttributes.get("hideTime").equals("1");
  }

  public boolean isFileType(){
    // True only when the msg type attribute is exactly "file".
    return msgAttributes.get("type") != null
        && msgAttributes.get("type").equals("file");
  }

  public String getTypeName(){
    return msgAttributes.get("typeName");
  }

  private boolean isBlockTag(String qName){
    // The same four tags that endElement treats as creator-closing blocks.
    return !TextUtils.isEmpty(qName) && (qName.equals("title") || qName.equals("image")
        || qName.equals("item") || qName.equals("more"));
  }

}
