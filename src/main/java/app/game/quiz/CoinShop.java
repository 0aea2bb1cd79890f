/*
 * Builds the coin shop screen: a paged grid of buy buttons, one for each entry in coinPrices, plus
 * a label showing the coin balance from save data. init rebuilds the static itemCodes and prices
 * arrays, sizes the grid to them and fills each row's labels. handleAction turns a tapped cell
 * into a three-digit item code and posts it with what = 4 to the activity handler, or navigates
 * back. Because itemCodes and prices are static and filled by init, handleAction relies on init
 * having run first.
 */
package app.game.quiz;

import android.os.Message;

import app.core.Game;
import app.menu.MenuScreen;
import app.widget.ButtonList;
import app.widget.MenuButton;
import app.widget.TextPanel;
import app.widget.Widget;
import app.widget.WidgetContainer;
import com.hrpwy.HRPWYActivity;

import java.util.ArrayList;

public final class CoinShop extends MenuScreen {

    /**
     * Holds 31 entries; entry i is the coin amount for item i, whose code is "00" followed by i +
     * 1.
     */
    public static int[] coinPrices = {1, 11, 23, 35, 47, 60, 73, 86, 100, 115,
        130, 231, 264, 299, 336, 375, 416, 459, 504, 551,
        600, 651, 704, 759, 816, 875, 936, 999, 1064, 1131, 1200};

	/**
	 * itemCodes and prices run parallel to coinPrices and stay null until one of the builders
	 * below fills them.
	 */
	public static String[] itemCodes;
    public static String[] prices;
    
    /**
     * Serves as both the grid's column count and the stride in itemIndex = row * gridColumns +
     * column.
     */
    private int gridColumns = 6;
    private ButtonList grid;
    /**
     * Remembers the page of the last tap so that init can reopen the grid on that page.
     */
    private int pageIndex;
    public static TextPanel coinLabel;
    
    /**
     * Codes are not padded, so i = 0 gives "001" but i = 9 gives "0010". Only the last three
     * digits are used later, which makes every code "001" to "031". Each price text reads "buy N
     * coins", for example "购买23个金币" for i = 2.
     */
    private static void initItems() {
    	itemCodes = new String[coinPrices.length];
    	prices = new String[coinPrices.length];
    	for(int i=0;i<itemCodes.length;i++){
    		itemCodes[i] = "00" + (i+1);
    		prices[i] = "购买" + coinPrices[i] + "个金币";
    	}
    }

    // The activity handler receives the last three digits of the item code.
    private static void sendItemCode(int index) {
        Message msg = new Message();
        msg.what = 4;
        // Index 0 yields "001" and index 9 yields "0010", which trims to "010".
        msg.obj = itemCodes[index].substring(itemCodes[index].length() - 3);
        HRPWYActivity.instance.handler.sendMessage(msg);
    }

    /**
     * Runs the same array rebuild and grid fill as init, but leaves the coin label alone.
     */
    private void initGrid(WidgetContainer menu) {
    	 itemCodes = new String[coinPrices.length];
         prices = new String[coinPrices.length];
         
         for(int i=0;i<itemCodes.length;i++){
         	itemCodes[i] = "00" + (i+1);
         	prices[i] = "购买" + coinPrices[i] + "个金币";
         }
        grid = (ButtonList) menu.findWidget(2);
        // The grid is given the item count (31) and the column count (6).
        grid.resize(itemCodes.length, gridColumns);
        grid.setCurrentPage(pageIndex);
        MenuButton[][] cells = grid.cells;
        // Each cells[i][0] is handed to fillRow as a row widget, so it must hold at least
        // gridColumns child buttons, or cells.get(i) in fillRow throws.
        for (int i = 0; i < cells.length; i++) {
            fillRow(cells[i][0], i);
        }
    }

    /**
     * Applies the same blanking (align 3, wrap 1, empty text) that fillRow's first pass applies to
     * every cell.
     */
    private static void clearLabels(MenuButton cell) {
        ArrayList<Widget> subCells = cell.getChildren();
        for (int i = 0; i < subCells.size(); i++) {
            if (subCells.get(i) instanceof TextPanel) {
                ((TextPanel) subCells.get(i)).textAlign = 3;
                ((TextPanel) subCells.get(i)).wrapMode = 1;
                ((TextPanel) subCells.get(i)).setText("");
            }
        }
    }

    /**
     * Makes two passes over each cell: it first blanks every TextPanel, then styles and fills the
     * cells whose item index exists. Cells past the last item stay blank. For example, row 5,
     * column 0 gives index 30 (1200 coins), and row 5, column 1 gives index 31, which stays empty.
     */
    private void fillRow(MenuButton row, int rowIndex) {
        ArrayList<Widget> cells = row.getChildren();
        ArrayList<TextPanel> labels;
        for (int i = 0; i < gridColumns; i++) {
            Widget cell = cells.get(i);
            if (cell instanceof MenuButton) {
            	ArrayList<Widget> subCells = ((MenuButton) cell).getChildren();
                for (int j = 0; j < subCells.size(); j++) {
                    if (subCells.get(j) instanceof TextPanel) {
                        ((TextPanel) subCells.get(j)).textAlign = 3;
                        ((TextPanel) subCells.get(j)).wrapMode = 1;
                        ((TextPanel) subCells.get(j)).setText("");
                    }
                }
            }
            if (cell instanceof MenuButton) {
                ArrayList<Widget> labelCells = ((MenuButton) cell)
                        .getChildren();
                labels = new ArrayList<TextPanel>();
                int itemIndex = rowIndex * gridColumns + i;
                // This bound keeps the trailing cells of the last row from reading past
                // coinPrices.
                if (itemIndex < prices.length) {
                    for (int j = 0; j < labelCells.size(); j++) {
                        Widget child = labelCells.get(j);
                        if (child instanceof TextPanel) {
                            ((TextPanel) child).textAlign = 4;
                            ((TextPanel) child)
                                    .textColor = 16775885;
                            ((TextPanel) child).fontSize = 1;
                            labels.add((TextPanel) child);
                        }
                    }
                    
                    // first label shows the coin amount, second the price
                    if (labels.size() == 2) {
                        // The labels are filled only when exactly two TextPanels were found;
                        // otherwise they keep the blank text from the first pass.
                        labels.get(0).setText(coinPrices[itemIndex]);
                        // Item 0 shows "0.1" as its price, and every other item shows its own
                        // index, so item 12 shows "12".
                        if(itemIndex == 0){
                        	labels.get(1).setText("0.1");
                        }else{
                        	labels.get(1).setText(itemIndex + "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same work as fillRow's second pass for a single cell, but without blanking the
     * labels first.
     */
    private void fillCell(MenuButton cell, int rowIndex, int cellIndex) {
        ArrayList<Widget> labelCells = cell.getChildren();
        ArrayList<TextPanel> labels = new ArrayList<TextPanel>();
        int itemIndex = rowIndex * gridColumns + cellIndex;
        if (itemIndex < prices.length) {
            for (int i = 0; i < labelCells.size(); i++) {
                Widget child = labelCells.get(i);
                if (child instanceof TextPanel) {
                    ((TextPanel) child).textAlign = 4;
                    ((TextPanel) child)
                            .textColor = 16775885;
                    ((TextPanel) child).fontSize = 1;
                    labels.add((TextPanel) child);
                }
            }
            
            if (labels.size() == 2) {
                labels.get(0).setText(coinPrices[itemIndex]);
                if(itemIndex == 0){
                	labels.get(1).setText("0.1");
                }else{
                	labels.get(1).setText(itemIndex + "");
                }
            }
        }
    }

    @Override
    public void init(WidgetContainer screen) {
        // Widget 32 is the coin balance label; it is kept in a static field.
        coinLabel = (TextPanel) screen.findWidget(32);
        coinLabel.textAlign = 3;
        coinLabel.setText(Game.instance.saveData.getCoinBalance());
        
        // Repeats initItems so the arrays exist before the grid is sized from them.
        itemCodes = new String[coinPrices.length];
        prices = new String[coinPrices.length];
        
        for(int i=0;i<itemCodes.length;i++){
        	itemCodes[i] = "00" + (i+1);
        	prices[i] = "购买" + coinPrices[i] + "个金币";
        }
        grid = (ButtonList) screen.findWidget(2);
        grid.resize(itemCodes.length, gridColumns);
        // Restores the page saved by handleAction, so returning to the shop shows the page that
        // was last used.
        grid.setCurrentPage(pageIndex);
        MenuButton[][] cells = grid.cells;
        for (int i = 0; i < cells.length; i++) {
            fillRow(cells[i][0], i);
        }
    }

    @Override
    public void update() {
    }

    @Override
    public void handleAction(int action, int index) {
        // Action 0 is a cell tap, where index is the cell's position within the page; action 1
        // navigates back.
        switch (action) {
            case 0 :
                pageIndex = grid.getCurrentPage();
                // Page 2 with cell 3 gives 2 * 6 + 3 = 15, whose code is "0016", so "016" is sent.
                // Indices of 31 or more are ignored.
                int itemIndex = grid.getCurrentPage() * gridColumns + index;
                if (itemIndex < itemCodes.length) {
                	
		                Message msg = new Message();
		                msg.what = 4;
		                // Sends the same message as sendItemCode.
		                msg.obj = itemCodes[itemIndex].substring(itemCodes[itemIndex].length() - 3);
		                HRPWYActivity.instance.handler.sendMessage(msg);
                }

                break;
            case 1 :
                Game.instance.navigate(-3);
                break;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }
}
