/*
 * Creates the viewer's pages on demand and gives each the same PageNavigator, so any page can move
 * the pager. FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
 * and keeps created ones tagged by the pager id and the position.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import qualedor.ConvertFragment;
import qualedor.HomeFragment;
import qualedor.ImageFormatFragment;
import qualedor.SelectSvgFileFragment;
import ui.navigation.PageNavigator;

/**
 * The viewer's four pages: 0 pick, 1 opened file, 2 editor, 3 preview. Only the current page is
 * resumed, since ConvertFragment converts when it resumes.
 */
public final class ViewerPagerAdapter extends FragmentPagerAdapter {
    public final PageNavigator navigator;

    public ViewerPagerAdapter(FragmentManager fragmentManager, PageNavigator navigator) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.navigator = navigator;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SelectSvgFileFragment(navigator);
            case 1:
                return new HomeFragment(navigator);
            case 2:
                return new ImageFormatFragment(navigator);
            // Any position other than 0 to 2 gets the convert page; since getCount returns 4, only
            // position 3 reaches this branch.
            default:
                return new ConvertFragment(navigator);
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
