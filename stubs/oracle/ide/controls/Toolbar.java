// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.ide.controls;

import javax.swing.JToolBar;

/** A view's toolbar. */
public class Toolbar extends JToolBar
{
}
