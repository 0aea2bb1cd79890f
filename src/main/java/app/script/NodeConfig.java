/*
 * Holds one parsed script entry: the type code that NodeScript.createNode switches on, and the
 * remaining comma-separated fields as params.
 */
package app.script;

public final class NodeConfig {

    public NodeConfig(int type, String[] params) {
        this.type = type;
        this.params = params;
    }

    public int type;
    public String[] params;
}
