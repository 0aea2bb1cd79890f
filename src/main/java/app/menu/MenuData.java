/*
 * Builds menu widget trees from binary menu files in the app's assets and caches the images they
 * use. The constructor reads a comma-separated list of image file names once. Records refer to
 * images by index into that list, and loadImage turns each index into an Image stored under its
 * path. readItemAt or readAllItems open a file whose header is an entry count plus an offset
 * table; readMenuItem parses each entry into flat widgets, and linkItems attaches those widgets to
 * their parents by id. clearCache recycles every cached image and starts an empty cache.
 */
package app.menu;

import android.widget.Toast;

import app.graphics.Image;
import app.service.Tools;
import app.widget.ButtonList;
import app.widget.MainPanel;
import app.widget.MenuButton;
import app.widget.MenuSprite;
import app.widget.PopupPanel;
import app.widget.ProgressWidget;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.Widget;
import app.widget.WidgetContainer;

import com.hrpwy.HRPWYActivity;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public final class MenuData {
    /**
     * Maps an image path ("/g/img/" plus file name) to its loaded Image. Every menu read through
     * this instance shares it until clearCache recycles and replaces it.
     */
    public Hashtable imageCache;
    /**
     * Image file names in asset-list order; an image index in a record selects an entry here.
     */
    private String[] imageNames;
    /**
     * Created lazily by getInstance.
     */
    private static MenuData instance;

    private MenuData() {
        imageCache = new Hashtable();
        try {
            InputStream is = Tools.openAsset(HRPWYActivity.instance, "@/a/menu.txt");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            // One read call fills at most these 1024 characters, so names beyond that span are not
            // seen.
            char[] readData = new char[1024];
            isr.read(readData);
            isr.close();
            // Unread slots of the buffer stay NUL, so the piece after the last comma holds that
            // padding, and the loop copies every element but the final one: "a.png,b.png," plus
            // padding gives {"a.png","b.png"}.
            String[] names = String.valueOf(readData).split(",");
            imageNames = new String[names.length - 1];
            for (int i = 0; i < names.length - 1; i++) {
                imageNames[i] = names[i];
            }
        } catch (Exception e) {
            // On failure imageNames stays unset and the cache starts empty.
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached Image for an index into imageNames and loads it on first use. An id
     * outside 0 to length-1 yields null without touching the cache.
     */
    private Image loadImage(int id) {
        if (id >= 0 && id < imageNames.length) {
            final String path = "/g/img/" + imageNames[id];
            try {
                // The path is the cache key, so a file named by several widgets or several menus
                // is loaded once.
                if (!imageCache.containsKey(path)) {
                    imageCache.put(path, Image.load(path));
                }
            } catch (Exception ex) {
                // If loading throws, a toast naming the path is shown and nothing is cached. This
                // includes a null result, which Hashtable.put rejects. The get below then returns
                // null, and the next call tries the load again.
                Toast.makeText(HRPWYActivity.instance, "图片不存在或图片损坏" + path, Toast.LENGTH_SHORT).show();
            }
            return (Image) imageCache.get(path);
        }
        return null;
    }

    /**
     * Parses one menu entry: an int widget count followed by that many records. Each record starts
     * with a class byte, x, y, width and height ints, an id byte and a parent-id byte, then fields
     * that depend on the class. The widgets are collected in file order and handed to linkItems,
     * whose container is the result.
     */
    private WidgetContainer readMenuItem(DataInputStream dis) {
        ArrayList items = new ArrayList();
        try {
            int count = dis.readInt();
            for (int n = 0; n < count; n++) {
                byte classId = dis.readByte();
                int x = dis.readInt();
                int y = dis.readInt();
                int w = dis.readInt();
                int h = dis.readInt();
                byte id = dis.readByte();
                byte parentId = dis.readByte();
                // Class bytes 0 to 7 select main panel, popup panel, menu button, button list,
                // text panel, text button, sprite and progress widget. The read order inside each
                // case is the file layout and must match it exactly.
                switch (classId) {
                    case 0:
                        MainPanel panel = new MainPanel();
                        panel.x = x;
                        // Only main panels are placed one pixel above their stored y.
                        panel.y = y - 1;
                        panel.width = w;
                        panel.height = h;
                        panel.id = id;
                        panel.parentId = parentId;
                        // Image fields hold indices into imageNames, resolved through loadImage.
                        panel.normalImage = loadImage(dis.readInt());
                        panel.focusedImage = loadImage(dis.readInt());
                        panel.pressedImage = loadImage(dis.readInt());
                        panel.disabledImage = loadImage(dis.readInt());
                        panel.actionId = dis.readInt();
                        panel.iconImage = loadImage(dis.readInt());
                        // script bytes are read past but not used
                        int scriptLen = dis.readByte();
                        // The length is a signed byte, so at most 127 bytes follow. A negative
                        // length makes the array allocation throw, which ends parsing of the whole
                        // entry.
                        byte[] scriptBytes = new byte[scriptLen];
                        if (scriptLen > 0) {
                            dis.read(scriptBytes, 0, scriptLen);
                        }
                        items.add(panel);
                        break;
                    case 1:
                        PopupPanel popup = new PopupPanel();
                        popup.x = x;
                        popup.y = y;
                        popup.width = w;
                        popup.height = h;
                        popup.id = id;
                        popup.parentId = parentId;
                        popup.normalImage = loadImage(dis.readInt());
                        popup.focusedImage = loadImage(dis.readInt());
                        popup.pressedImage = loadImage(dis.readInt());
                        popup.disabledImage = loadImage(dis.readInt());
                        popup.actionId = dis.readInt();
                        popup.iconImage = loadImage(dis.readInt());
                        // Popup records share the main panel layout, including the script block
                        // that is read and dropped.
                        int scriptLen2 = dis.readByte();
                        byte[] scriptBytes2 = new byte[scriptLen2];
                        if (scriptLen2 > 0) {
                            dis.read(scriptBytes2, 0, scriptLen2);
                        }
                        items.add(popup);
                        break;
                    case 2:
                        MenuButton button = new MenuButton();
                        button.x = x;
                        button.y = y;
                        button.width = w;
                        button.height = h;
                        button.id = id;
                        button.parentId = parentId;
                        button.normalImage = loadImage(dis.readInt());
                        button.focusedImage = loadImage(dis.readInt());
                        button.pressedImage = loadImage(dis.readInt());
                        button.disabledImage = loadImage(dis.readInt());
                        button.actionId = dis.readInt();
                        // Buttons carry one more image than panels, a selected image, read between
                        // the action id and the icon.
                        button.selectedImage = loadImage(dis.readInt());
                        button.iconImage = loadImage(dis.readInt());
                        items.add(button);
                        break;
                    case 3:
                        ButtonList list = new ButtonList();
                        list.x = x;
                        list.y = y;
                        list.width = w;
                        list.height = h;
                        list.id = id;
                        list.parentId = parentId;
                        // Button lists hold no images: three layout bytes and three ints. The
                        // buttons that linkItems adds later use this layout.
                        list.direction = dis.readByte();
                        list.columns = dis.readByte();
                        list.rows = dis.readByte();
                        list.spacing = dis.readInt();
                        list.scrollOffset = dis.readInt();
                        list.selectedIndex = dis.readInt();
                        items.add(list);
                        break;
                    case 4:
                        TextPanel textPanel = new TextPanel();
                        textPanel.x = x;
                        textPanel.y = y;
                        textPanel.width = w;
                        textPanel.height = h;
                        textPanel.id = id;
                        textPanel.parentId = parentId;
                        // The text is prefixed by a signed-byte length, so it holds at most 127
                        // bytes. new String decodes it with the platform default charset.
                        int textLength = dis.readByte();
                        byte[] textBytes = new byte[textLength];
                        if (textLength > 0) {
                            dis.read(textBytes, 0, textLength);
                        }
                        System.out.println("MenuData.readFormfromFile()" + textPanel.id);
                        textPanel.text = new String(textBytes);
                        textPanel.textColor = dis.readInt();
                        textPanel.textAlign = dis.readByte();
                        textPanel.lineSpacing = dis.readByte();
                        // Five image indices follow the color, alignment and line-spacing fields,
                        // and scrollStep closes the record.
                        textPanel.backgroundImage = loadImage(dis.readInt());
                        textPanel.upArrowImage = loadImage(dis.readInt());
                        textPanel.downArrowImage = loadImage(dis.readInt());
                        textPanel.scrollTrackImage = loadImage(dis.readInt());
                        textPanel.scrollThumbImage = loadImage(dis.readInt());
                        textPanel.scrollStep = dis.readInt();
                        items.add(textPanel);
                        break;
                    case 5:
                        TextButton textButton = new TextButton();
                        textButton.x = x;
                        textButton.y = y;
                        textButton.width = w;
                        textButton.height = h;
                        textButton.id = id;
                        textButton.parentId = parentId;
                        // Text buttons and sprites are made visible here; other widgets keep the
                        // visibility their class gives them.
                        textButton.visible = true;
                        int buttonTextLength = dis.readByte();
                        byte[] buttonTextBytes = new byte[buttonTextLength];
                        if (buttonTextLength > 0) {
                            dis.read(buttonTextBytes, 0, buttonTextLength);
                        }
                        textButton.text = new String(buttonTextBytes);
                        textButton.textColor = dis.readInt();
                        textButton.focusedTextColor = dis.readInt();
                        textButton.textOffsetX = dis.readInt();
                        textButton.textOffsetY = dis.readInt();
                        textButton.textAlign = dis.readByte();
                        textButton.normalImage = loadImage(dis.readInt());
                        textButton.focusedImage = loadImage(dis.readInt());
                        textButton.pressedImage = loadImage(dis.readInt());
                        textButton.disabledImage = loadImage(dis.readInt());
                        textButton.iconImage = loadImage(dis.readInt());
                        textButton.selectedImage = loadImage(dis.readInt());
                        // size follows the normal image when there is one
                        if (textButton.normalImage != null) {
                            // For example, a 120 by 40 normal image replaces a stored 100 by 30
                            // size.
                            textButton.width = textButton.normalImage.getWidth();
                            textButton.height = textButton.normalImage.getHeight();
                        }
                        items.add(textButton);
                        break;
                    case 6:
                        MenuSprite sprite = new MenuSprite();
                        sprite.x = x;
                        sprite.y = y;
                        sprite.width = w;
                        sprite.height = h;
                        sprite.id = id;
                        sprite.parentId = parentId;
                        // Sprites read three frame ints before their two image indices.
                        sprite.frameCount = dis.readInt();
                        sprite.frameWidth = dis.readInt();
                        sprite.frameHeight = dis.readInt();
                        sprite.image = loadImage(dis.readInt());
                        sprite.overlayImage = loadImage(dis.readInt());
                        sprite.visible = true;
                        items.add(sprite);
                        break;
                    case 7:
                        ProgressWidget progress = new ProgressWidget();
                        progress.x = x;
                        progress.y = y;
                        progress.width = w;
                        progress.height = h;
                        progress.id = id;
                        progress.parentId = parentId;
                        // Progress records carry four image indices and nothing else.
                        progress.backgroundImage = loadImage(dis.readInt());
                        progress.fillImage = loadImage(dis.readInt());
                        progress.headImage = loadImage(dis.readInt());
                        progress.frameImage = loadImage(dis.readInt());
                        items.add(progress);
                        break;
                    default:
                        // An unknown class byte adds no widget.
                        Toast.makeText(HRPWYActivity.instance, "未知的控件类型", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (Exception ex) {
            // Any read failure, including running out of data, stops the loop. Widgets already
            // parsed are still linked and returned.
            ex.printStackTrace();
        }
        // If the items include no MainPanel or PopupPanel, linkItems returns null.
        return linkItems(items);
    }

    // attaches every widget to the container or button list whose id is its parent id
    private static WidgetContainer linkItems(ArrayList items) {
        // form tracks the most recent panel. Its parentId becomes formId, and its class picks
        // layer 0 for a main panel or 1 for a popup.
        WidgetContainer form = null;
        int formId = 0;
        int layer = 0;
        // Items are visited in file order, so each widget gets the layer and formType of the last
        // panel at or before it. Widgets ahead of any panel get layer 0 and formType 0.
        for (int i = 0; i < items.size(); i++) {
            Widget item = (Widget) items.get(i);
            if (item instanceof MainPanel) {
                form = (WidgetContainer) item;
                formId = item.parentId;
                layer = 0;
            } else if (item instanceof PopupPanel) {
                form = (WidgetContainer) item;
                formId = item.parentId;
                layer = 1;
            }
            for (int j = 0; j < items.size(); j++) {
                Widget other = (Widget) items.get(j);
                // Every matching container receives the item, so duplicate ids attach one widget
                // to several parents. The layer and formType are set only when a parent is found.
                if (other.id == item.parentId && (other instanceof WidgetContainer)) {
                    item.layer = layer;
                    item.formType = formId;
                    ((WidgetContainer) other).addChild(item);
                }
            }
        }
        // The second pass attaches children of button lists through addButton and casts each such
        // child to MenuButton. It gives them the layer and formId left by the last panel of the
        // first pass.
        for (int i = 0; i < items.size(); i++) {
            Widget item2 = (Widget) items.get(i);
            for (int j = 0; j < items.size(); j++) {
                Widget other2 = (Widget) items.get(j);
                if (other2.id == item2.parentId && (other2 instanceof ButtonList)) {
                    item2.layer = layer;
                    item2.formType = formId;
                    ((ButtonList) other2).addButton((MenuButton) item2);
                }
            }
        }
        // Returns the last MainPanel or PopupPanel in the list, which is not necessarily the root
        // of the tree.
        return form;
    }

    /**
     * The first call creates the instance and reads the image list from assets; later calls share
     * its image cache.
     */
    public static MenuData getInstance() {
        if (instance == null) {
            instance = new MenuData();
        }
        return instance;
    }

    /**
     * Reads every entry of a menu file. After the count, the offset table of count ints is skipped
     * (count 3 skips 12 bytes) and the entries are parsed back to back, so they must be stored in
     * table order. Errors opening the file or reading the count give an empty list.
     */
    private ArrayList readAllItems(String path) {
        ArrayList items = new ArrayList();
        try {
            InputStream is = HRPWYActivity.instance.getResources().getAssets().open(path);
            DataInputStream dis = new DataInputStream(is);
            int count = dis.readInt();
            dis.skip(count << 2);
            for (int i = 0; i < count; i++) {
                items.add(readMenuItem(dis));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Reads only entry index and returns null when index is not below the count or reading fails.
     * The try-with-resources closes the stream.
     */
    public final WidgetContainer readItemAt(String path, int index) {
        WidgetContainer form = null;
        try (InputStream is = Tools.openAsset(HRPWYActivity.instance, path)) {
            DataInputStream dis = new DataInputStream(is);
            int count = dis.readInt();
            if (index < count) {
                // the header holds a table of int offsets; jump to the entry's data
                dis.skip(index << 2);
                // After reading the entry's offset, the stream sits at 4 + 4*(index+1), so
                // skipping the offset minus that lands on the absolute byte offset. For index 1
                // and offset 40: skip 4 to byte 8, read to byte 12, then skip 40 - 4 - 8 = 28 to
                // byte 40.
                dis.skip((dis.readInt() - 4) - ((index + 1) << 2));
                form = readMenuItem(dis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return form;
    }

    /**
     * Recycles every cached Image and then swaps in a new empty table, so the next loadImage for
     * any path reads the file again.
     */
    public final void clearCache() {
        if (imageCache == null || imageCache.size() == 0) return;

        Set keys = imageCache.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Image image = (Image) imageCache.get(key);
            image.recycle();
        }

        imageCache = new Hashtable();
    }
}
