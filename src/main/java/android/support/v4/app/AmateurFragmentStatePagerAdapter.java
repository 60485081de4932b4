package android.support.v4.app;

/**
 * A {@link FragmentStatePagerAdapter}: each page's fragment state is saved when it leaves the
 * pager.
 */
public abstract class AmateurFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public AmateurFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
