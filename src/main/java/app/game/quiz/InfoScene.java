/*
 * Info screen that fills text panel 2 with one of two fixed texts, picked by the static
 * showGameIntro flag, which callers set before the screen opens. Any action marks
 * ScreenState.fromInfo, and action 2 navigates with -9.
 */
package app.game.quiz;

import app.core.Game;
import app.menu.MenuScreen;
import app.menu.ScreenState;
import app.widget.TextPanel;
import app.widget.WidgetContainer;

public final class InfoScene extends MenuScreen {
    public static boolean showGameIntro = true;

    @Override
    public final void init(WidgetContainer layout) {
        TextPanel display = (TextPanel) layout.findWidget(2);
        display.setText("");
        // The "#" marks in these texts are part of the strings and reach the panel unchanged.
        String text = showGameIntro ? "#  《皇甫冉五言诗选》收集了皇甫冉的大量诗作以供玩家学习欣赏。#  游戏共设置50个关卡，每个关卡3道题目。玩家只需回答正确3题中的任意2题就能通过关卡，进入下一个关卡。在遇到不会的题目时，可以选择“提示”哦！#  游戏设置菜鸟、入门、精英、大师和宗师五个等级，随着玩家知识的积累，会依次进阶哟。"
                : "示例工作室#客服手机：13000000000#客服电话：000-00000000#客服邮箱：support@studio.example##示例工作室是《唐诗三百首》游戏的软件著作权人。示例工作室在中国大陆从事本游戏的商业运营。示例工作室同时负责处理本游戏运营的相关客户服务及技术支持。";

        display.setText("");
        display.setText(text);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void update() {
    }

    @Override
    public final void handleAction(int action, int index) {
        // Set before the action check, so every action, not only 2, leaves the flag true.
        ScreenState.fromInfo = true;

        if (action == 2) {
            Game.instance.navigate(-9);
        }
    }

    @Override
    public final void release() {
    }
}
