/* Stand-in for JEI 11's IJeiKeyMapping: one JEI key binding. */
package mezz.jei.api.runtime;

import com.mojang.blaze3d.platform.InputConstants;

/** One JEI key binding. */
public interface IJeiKeyMapping {

    /** True if the binding is active and bound to this key. */
    boolean isActiveAndMatches(InputConstants.Key key);
}
