package app.home2;

import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.catalogue.LazyInitializer;
import collections.ArrayListUtils;
import collections.ArrayUtils;
import collections.EmptyLists;
import collections.ListUtils;
import compat.ContextColors;
import compat.ContextDrawables;
import A2.c_2;
import core.ValuePair;
import coroutines.CoroutineLauncher;
import app.binding.CardBinding;
import app.binding.HeroBinding;
import app.binding.InfoBinding;
import app.seasons.DetailFragment;
import factory.StoreProvider;
import fragment.BaseFragment;
import fragment.FragmentHost;
import fragment.TransactionRecord;
import helpers.NavHelper;
import lambdas.LambdaProvider;
import app.media.CodecHelper;
import app.model.MediaItem;
import app.model.MediaType;
import app.items.MediaGroup;
import app.items.PlayerFragment;
import ranges.IntSpan;
import ranges.IntSpanIterator;
import runtime.Checks;
import kotlin.reflect.KClass;
import runtime.ReflectionUtils;
import app.selection.CursorHelper;
import tasks.TaskRunnable;
import text.StringChecks;
import app.channels.OwnerAccessor;
import app.channels.ViewStyles;
import app.util.MathUtils;
import app.theme.ThemeColors;
import viewmodel.ViewModelDelegate;

/**
 * Hero banner screen that shows one entry of slides at a time, with a dot per slide and a timed
 * auto-advance. View references are usable only between onCreateView and onDestroyView.
 */
public final class FeaturedFragment extends BaseFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView. Every read goes through checkNotNull, so a
     * use outside that window throws.
     */
    public CardBinding binding;
    
    /**
     * Position in slides of the entry on screen. bindSlide does nothing at all when it is out of
     * range.
     */
    public int selectedIndex;

    /**
     * Starts as an empty list, never null, so the size checks in bindSlide work before any data
     * arrives.
     */
    public java.util.List slides;
    
    public final ViewModelDelegate viewModel;
    
    public final TaskRunnable autoScroll;

    public FeaturedFragment() {
        super();
        // The three accessors share one owner holder, so the view model's store and its factory
        // resolve against the same owner.
        LambdaProvider factoryProducer = new LambdaProvider(9, this);
        c_2 owner$delegate = b_2.w(new LambdaProvider(10, factoryProducer));
        KClass orCreateKotlinClass = ReflectionUtils.getOrCreateKotlinClass(HomeViewModel.class);
        this.viewModel = new ViewModelDelegate(orCreateKotlinClass, new OwnerAccessor(owner$delegate, 6), new StoreProvider(this, 4, owner$delegate), new OwnerAccessor(owner$delegate, 7));
        this.slides = (java.util.List) EmptyLists.EMPTY_LIST;
        // A single instance is kept so that removeCallbacks in bindSlide and onDestroyView cancels
        // exactly what postDelayed queued.
        this.autoScroll = new TaskRunnable(20, this);
    }

    /**
     * Returns the icon as a square of 16dp, tinted with tintColor, or null when the drawable
     * cannot be loaded. Example: at density 2.75 the side is round(16 × 2.75) = 44 px.
     */
    public final android.graphics.drawable.Drawable tintedIcon(int resId, int tintColor) {
        android.graphics.drawable.Drawable drawable = ContextDrawables.getDrawable(requireContext(), resId);
        if (drawable != null) {
            // mutate() keeps the tint from spreading to other users of the same resource drawable.
            android.graphics.drawable.Drawable mutate = drawable.mutate();
            if (mutate != null) {
                int iRoundToInt = MathUtils.roundToInt(16.0F * requireContext().getResources().getDisplayMetrics().density);
                mutate.setBounds(0, 0, iRoundToInt, iRoundToInt);
                mutate.setTint(tintColor);
                return mutate;
            }
        }
        return null;
    }

    /**
     * A movie with preferDirectPlayback opens the player directly, with an empty episode list.
     * Everything else pushes the detail screen.
     */
    public final void openDetail(MediaItem item, boolean preferDirectPlayback) {
        if (preferDirectPlayback && item.type == MediaType.MOVIE) {
            java.util.Set entries = PlayerFragment.MEDIA_KEY_CODES;
            CodecHelper.showPlayer(this, item, (java.util.List) EmptyLists.EMPTY_LIST, null);
            return;
        }
        // The item reaches the detail screen through this shared slot rather than through fragment
        // arguments, so it must be set before the commit below.
        CursorHelper.pendingItem = item;
        
        FragmentHost fragmentmanager = NavHelper.getFragmentManager(this);
        TransactionRecord fragmenttransaction = new TransactionRecord(fragmentmanager);
        fragmenttransaction.reorderingAllowed = true;
		
        // The back-stack name "detail" lets Back return to this screen.
        fragmenttransaction.addOperation(2131362273, new DetailFragment(), null, 1);
        fragmenttransaction.addToBackStack("detail");
        fragmenttransaction.commitInternal(true);
    }

    /**
     * Only playable items react. Last-watched is saved before the player opens.
     */
    public final void onItemClick(MediaItem item) {
        if (item.isPlayable()) {
            ThemeColors.saveLastWatched(requireContext(), item.id);
            java.lang.String str = item.seriesId;
            java.util.List listLoadEpisodes;
            // A series item gets its series' episodes. A non-series item, or a lookup that returns
            // null, gets an empty list, so showPlayer always receives a list.
            if (str != null) {
                // A null seriesName is passed on as an empty string.
                listLoadEpisodes = CursorHelper.loadEpisodes(new MediaGroup(str, item.seriesName == null ? "" : item.seriesName, null));
            } else {
                listLoadEpisodes = null;
            }
            if (listLoadEpisodes == null) {
                listLoadEpisodes = (java.util.List) EmptyLists.EMPTY_LIST;
            }
            java.util.Set entries = PlayerFragment.MEDIA_KEY_CODES;
            CodecHelper.showPlayer(this, item, listLoadEpisodes, null);
        }
    }

    /**
     * Rebinds the hero card to slides[selectedIndex], rebuilds the dots and restarts the
     * auto-advance timer. An out-of-range index returns at once and leaves the card, dots and any
     * pending timer as they were.
     */
    public final void bindSlide() {
        java.util.List slideList = this.slides;
        BannerEntry bannerEntry = (BannerEntry) ListUtils.getOrNull(this.selectedIndex, slideList);
        if (bannerEntry == null) {
            return;
        }
        CardBinding cardBinding = this.binding;
        Checks.checkNotNull(cardBinding);
        HeroBinding heroBinding = (HeroBinding) cardBinding.thumbnail;
        kotlinx.coroutines.CoroutineScope ownerScope = androidx.lifecycle.Q_2.e(getViewLifecycleOwner());
        heroBinding.title.setText(bannerEntry.label);
        MediaItem mediaItem = bannerEntry.item;
        // first becomes the subtitle. second is the fallback meta text, used unless the item has a
        // non-blank subtitle of its own.
        ValuePair badgeLabels = new ValuePair(MathUtils.badgeLabels(mediaItem.rawType));
        java.lang.String str = (java.lang.String) badgeLabels.first;
        java.lang.String str2 = (java.lang.String) badgeLabels.second;
        heroBinding.subtitle.setText(str);
        java.lang.String str3 = mediaItem.subtitle;
        if (str3 != null) {
            // A blank subtitle counts as absent, so the fallback from badgeLabels stays.
            if (StringChecks.isBlank(str3)) {
                str3 = null;
            }
            if (str3 != null) {
                str2 = str3;
            }
        }
        java.lang.String str4 = mediaItem.rating;
        java.lang.String concat = null;
        if (str4 != null) {
            // A rating is shown only when it is non-blank, prefixed with a star, e.g. "★ 8.1".
            if (StringChecks.isBlank(str4)) {
                str4 = null;
            }
            if (str4 != null) {
                concat = "★ ".concat(str4);
            }
        }
        // The two parts are joined with " · ", e.g. "Drama · ★ 8.1".
        heroBinding.meta.setText(ListUtils.joinToString(ArrayUtils.asList(new java.lang.String[]{str2, concat}), " · ", null, null, null, 62));
        
        android.widget.ImageView imageView = (android.widget.ImageView) heroBinding.backdrop;
        // The same image goes to both views. Only the poster copy is blurred below.
        b_2.C(imageView, mediaItem.imageUrl, ownerScope, true, 8);
        
        android.widget.ImageView imageView2 = heroBinding.poster;
        b_2.C(imageView2, mediaItem.imageUrl, ownerScope, false, 12);
		
        // RenderEffect exists only from API 31, so older devices show the poster unblurred.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
			
            // The blur radius scales with screen density: 30 × 3.0 = 90 px.
            float density = 30 * requireContext().getResources().getDisplayMetrics().density;
            imageView2.setRenderEffect(android.graphics.RenderEffect.createBlurEffect(density, density, android.graphics.Shader.TileMode.CLAMP));
			
        }
        // Hidden (GONE) again on every bind, so text from the previous slide does not carry over.
        heroBinding.extraInfo.setVisibility(8);
        CoroutineLauncher.launch(ownerScope, null, new BindTitleCoroutine(this, bannerEntry, heroBinding, null), 3);
        heroBinding.playButton.setOnClickListener(new ItemClickListener(this, bannerEntry, 0));
        // The last argument tells the two listeners apart: 0 for play, 1 for info.
        heroBinding.infoButton.setOnClickListener(new ItemClickListener(this, bannerEntry, 1));
        CardBinding cardBinding2 = this.binding;
        Checks.checkNotNull(cardBinding2);
        
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) ((HeroBinding) cardBinding2.thumbnail).dots;
        // Dots are rebuilt from scratch on each bind. With fewer than two slides none are drawn.
        linearLayout.removeAllViews();
        if (this.slides.size() >= 2) {
            
			java.util.Collection collection = this.slides;
            Checks.checkNotNullParameter(collection, "<this>");
			
            Object obj = IntSpan.EMPTY;
            // The range is inclusive, 0 to size - 1, giving one dot per slide.
            java.util.Iterator it = new IntSpan(0, collection.size() - 1, 1).iterator();
            while (((IntSpanIterator) it).hasNext) {
				
                int iNextInt = ((IntSpanIterator) it).nextInt();
                // The selected dot is 18dp wide and the others 6dp. All dots are 6dp tall with 3dp
                // corners.
                boolean z = iNextInt == this.selectedIndex;
                android.content.Context context = linearLayout.getContext();
                
                android.view.View view = new android.view.View(context);
                
				ViewStyles companion = ViewStyles.INSTANCE;
				int color = z ? -1 : 1946157055;
				
                android.content.Context context2 = view.getContext();
                
                Checks.checkNotNullExpressionValue(context2, "getContext(...)");
				
                float dpToPixels = ViewStyles.dpToPixels(context2, 3.0F);
                
				view.setBackground(ViewStyles.createRoundedDrawable(companion, color, dpToPixels, 0, 0, null, 28));
                android.content.Context context3 = view.getContext();
                Checks.checkNotNullExpressionValue(context3, "getContext(...)");
                int iDpToPixelInt = ViewStyles.dpToPixelInt(context3, z ? 18 : 6);
                
                android.content.Context context4 = view.getContext();
                Checks.checkNotNullExpressionValue(context4, "getContext(...)");
				
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(iDpToPixelInt, ViewStyles.dpToPixelInt(context4, 6));
                
				android.view.ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams;
                int i = 0;
                // Every dot except the first gets a 5dp start margin, so the row has no leading
                // gap. Example: 3 slides, first selected, give 18 + 6 + 6 + 2 × 5 = 40dp.
                if (iNextInt != 0) {
                    
					android.content.Context context5 = view.getContext();
                    Checks.checkNotNullExpressionValue(context5, "getContext(...)");
					
                    i = ViewStyles.dpToPixelInt(context5, 5);
                }
				
                layoutParams.setMarginStart(i);
                view.setLayoutParams(marginLayoutParams);
                linearLayout.addView(view);
            }
        }
        CardBinding cardBinding3 = this.binding;
        Checks.checkNotNull(cardBinding3);
		
        android.view.View view2 = cardBinding3.frame;
        // Any pending advance is cancelled before a new one is posted, so repeated binds never
        // stack timers.
        view2.removeCallbacks(this.autoScroll);
        // Zero or one slide: nothing to advance to, so no timer is posted.
        if (this.slides.size() <= 1) {
            return;
        }
        CardBinding cardBinding4 = this.binding;
        Checks.checkNotNull(cardBinding4);
		
        // The next advance fires after 6000 ms unless a rebind or onDestroyView cancels it first.
        cardBinding4.frame.postDelayed(this.autoScroll, 6000L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout and resolves every required child view. The first one missing throws
        // a NullPointerException naming its resource, looked up through the parent that was being
        // searched.
        View inflate = inflater.inflate(2131558444, container, false);
        
		// i tracks the last id looked up in the root, i2 the last in the hero card and i3 the last
		// in the info card. Each is assigned before its lookup so the error names the right view.
		int i = 2131361895;
        android.view.View viewFindRequiredView = NavHelper.findRequiredView(inflate, 2131361895);
        // Leaving this block reports the missing view against the root layout.
        missingInRoot: {
        if (viewFindRequiredView != null) {
            
			android.widget.RelativeLayout relativeLayout = (android.widget.RelativeLayout) viewFindRequiredView;
			
            int i2 = 2131361893;
            android.widget.ImageView imageView = (android.widget.ImageView) NavHelper.findRequiredView(viewFindRequiredView, 2131361893);
            if (imageView != null) {
                
				i2 = 2131361896;
                android.widget.TextView textView = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView, 2131361896);
                if (textView != null) {
                    
					i2 = 2131361897;
                    android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) NavHelper.findRequiredView(viewFindRequiredView, 2131361897);
                    if (linearLayout != null) {
                        
						i2 = 2131361899;
                        android.widget.TextView textView2 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView, 2131361899);
                        if (textView2 != null) {
                            
							i2 = 2131361900;
                            android.widget.TextView textView3 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView, 2131361900);
                            if (textView3 != null) {
                                
								i2 = 2131361901;
                                android.widget.TextView textView4 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView, 2131361901);
                                if (textView4 != null) {
                                    
									i2 = 2131361902;
                                    android.widget.TextView textView5 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView, 2131361902);
                                    if (textView5 != null) {
                                        
										i2 = 2131361905;
                                        android.widget.TextView textView6 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView, 2131361905);
                                        if (textView6 != null) {
                                            
											i2 = 2131362096;
                                            // Only checked for presence; it is not kept in the
                                            // binding.
                                            if (((android.widget.LinearLayout) NavHelper.findRequiredView(viewFindRequiredView, 2131362096)) != null) {
                                                
                                                i2 = 2131362222;
                                                android.widget.ImageView imageView2 = (android.widget.ImageView) NavHelper.findRequiredView(viewFindRequiredView, 2131362222);
                                                if (imageView2 != null) {
                                                    
													i2 = 2131362287;
                                                    android.view.View viewFindRequiredView2 = NavHelper.findRequiredView(viewFindRequiredView, 2131362287);
                                                    if (viewFindRequiredView2 != null) {
                                                        
														HeroBinding heroBinding = new HeroBinding(relativeLayout, imageView, textView, linearLayout, textView2, textView3, textView4, textView5, textView6, imageView2, viewFindRequiredView2);
                                                        
														i = 2131361959;
                                                        if (((android.widget.LinearLayout) NavHelper.findRequiredView(inflate, 2131361959)) != null) {
                                                            
                                                            i = 2131362134;
                                                            android.view.View viewFindRequiredView3 = NavHelper.findRequiredView(inflate, 2131362134);
                                                            if (viewFindRequiredView3 != null) {
                                                                
																android.widget.LinearLayout linearLayout2 = (android.widget.LinearLayout) viewFindRequiredView3;
                                                                
																int i3 = 2131362129;
                                                                android.widget.TextView textView7 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView3, 2131362129);
                                                                if (textView7 != null) {
                                                                    
                                                                    i3 = 2131362130;
                                                                    android.widget.ImageView imageView3 = (android.widget.ImageView) NavHelper.findRequiredView(viewFindRequiredView3, 2131362130);
                                                                    if (imageView3 != null) {
                                                                        
																		i3 = 2131362131;
                                                                        android.widget.TextView textView8 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView3, 2131362131);
                                                                        if (textView8 != null) {
                                                                            
																			i3 = 2131362132;
                                                                            android.widget.ImageView imageView4 = (android.widget.ImageView) NavHelper.findRequiredView(viewFindRequiredView3, 2131362132);
                                                                            if (imageView4 != null) {
                                                                                
																				i3 = 2131362133;
                                                                                android.widget.TextView textView9 = (android.widget.TextView) NavHelper.findRequiredView(viewFindRequiredView3, 2131362133);
                                                                                if (textView9 != null) {
                                                                                    
																					InfoBinding infoBinding = new InfoBinding(linearLayout2, textView7, imageView3, textView8, imageView4, textView9);
                                                                                    
																					i = 2131362146;
                                                                                    android.widget.LinearLayout linearLayout3 = (android.widget.LinearLayout) NavHelper.findRequiredView(inflate, 2131362146);
                                                                                    if (linearLayout3 != null) {
                                                                                        
																						i = 2131362147;
                                                                                        android.widget.TextView textView10 = (android.widget.TextView) NavHelper.findRequiredView(inflate, 2131362147);
                                                                                        if (textView10 != null) {
                                                                                            
																							i = 2131362154;
                                                                                            android.widget.TextView textView11 = (android.widget.TextView) NavHelper.findRequiredView(inflate, 2131362154);
                                                                                            if (textView11 != null) {
                                                                                                
																								i = 2131362252;
                                                                                                androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) NavHelper.findRequiredView(inflate, 2131362252);
                                                                                                if (recyclerView != null) {
                                                                                                    
																									i = 2131362260;
                                                                                                    androidx.recyclerview.widget.RecyclerView recyclerView2 = (androidx.recyclerview.widget.RecyclerView) NavHelper.findRequiredView(inflate, 2131362260);
                                                                                                    if (recyclerView2 != null) {
                                                                                                        
																										i = 2131362282;
                                                                                                        android.widget.LinearLayout linearLayout4 = (android.widget.LinearLayout) NavHelper.findRequiredView(inflate, 2131362282);
                                                                                                        if (linearLayout4 != null) {
                                                                                                            
																											i = 2131362288;
                                                                                                            if (((android.widget.ScrollView) NavHelper.findRequiredView(inflate, 2131362288)) != null) {
                                                                                                                
                                                                                                                android.widget.FrameLayout root = (android.widget.FrameLayout) inflate;
                                                                                                                this.binding = new CardBinding(root, heroBinding, infoBinding, linearLayout3, textView10, textView11, recyclerView, recyclerView2, linearLayout4);
																												Checks.checkNotNullExpressionValue(root, "getRoot(...)");
																												return root;
																											}
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // A root-level view after the info card is missing,
                                                                                    // so the error is reported against i.
                                                                                    break missingInRoot;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // A child of the info card is missing, so the error
                                                                // is reported against i3.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(viewFindRequiredView3.getResources().getResourceName(i3)));
                                                            }
                                                        }
                                                        // A root-level view between the hero and info cards
                                                        // is missing, so the error is reported against i.
                                                        break missingInRoot;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
			
            // A child of the hero card is missing, so the error is reported against i2.
            throw new NullPointerException("Missing required view with ID: ".concat(viewFindRequiredView.getResources().getResourceName(i2)));
        }
        }
		
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        // The pending advance is removed first, so it cannot fire against a view that is going
        // away.
        CardBinding cardBinding = this.binding;
        Checks.checkNotNull(cardBinding);
		
        android.view.View view = cardBinding.frame;
        java.lang.Runnable runnable = this.autoScroll;
        view.removeCallbacks(runnable);
        CardBinding cardBinding2 = this.binding;
        Checks.checkNotNull(cardBinding2);
		
        ((androidx.recyclerview.widget.RecyclerView) cardBinding2.actionView).setAdapter(null);
        
		CardBinding cardBinding3 = this.binding;
        Checks.checkNotNull(cardBinding3);
		
        ((androidx.recyclerview.widget.RecyclerView) cardBinding3.overlayView).setAdapter(null);
        
		CardBinding cardBinding4 = this.binding;
        Checks.checkNotNull(cardBinding4);
		
        ((android.widget.LinearLayout) cardBinding4.coverImage).removeAllViews();
		
        // Sets the flag the fragment framework checks after onDestroyView, in place of calling
        // super.
        super.onDestroyView();
        // Cleared last, because every step above reads the binding. Any later bindSlide call fails
        // at its checkNotNull.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        view.setBackgroundColor(ThemeColors.DARK);
        CardBinding cardBinding = this.binding;
        Checks.checkNotNull(cardBinding);
		
        HeroBinding heroBinding = (HeroBinding) cardBinding.thumbnail;
        android.widget.RelativeLayout relativeLayout = (android.widget.RelativeLayout) heroBinding.root;
        
		ViewStyles companion = ViewStyles.INSTANCE;
        
		relativeLayout.setBackground(ViewStyles.createRoundedDrawable(companion, ThemeColors.ACCENT, ViewStyles.dpToPixels(requireContext(), 20.0F), 0, 0, null, 28));
        relativeLayout.setClipToOutline(true);
		
        android.graphics.drawable.GradientDrawable backdropDrawable = ViewStyles.createRoundedDrawable(companion, 0, ViewStyles.dpToPixels(requireContext(), 12.0F), 0, 0, null, 28);
        android.widget.ImageView imageView = (android.widget.ImageView) heroBinding.backdrop;
        
		imageView.setBackground(backdropDrawable);
        imageView.setClipToOutline(true);
        
		// A layout direction of 1 means right-to-left. The gradient then runs right to left so its
		// first color stays on the start edge.
		android.graphics.drawable.GradientDrawable.Orientation orientation = (requireContext().getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0) != 0 ? android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT : android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT;
        
		int[] iArr = {-787215354, -1944843258, 638848006};
		
        heroBinding.gradient.setBackground(new android.graphics.drawable.GradientDrawable(orientation, iArr));
        int color = ContextColors.getColor(requireContext(), 2131099693);
		
        android.widget.TextView textView = heroBinding.title;
        textView.setTextColor(color);
        ViewStyles.applyTypefaceWeight(textView, 800);
		
        android.widget.TextView textView2 = heroBinding.subtitle;
        textView2.setTextColor(-1);
        ViewStyles.applyTypefaceWeight(textView2, 800);
        heroBinding.meta.setTextColor(-637534209);
        heroBinding.extraInfo.setTextColor(-637534209);
		
        android.graphics.drawable.GradientDrawable accentDrawable = companion.createAccentDrawable(requireContext(), 12.0f);
        
		android.widget.TextView textView3 = heroBinding.playButton;
        textView3.setBackground(accentDrawable);
		
        companion.setRippleForeground(textView3, 12.0f, false);
        textView3.setTextColor(ThemeColors.DARK);
        ViewStyles.applyTypefaceWeight(textView3, 800);
		
        textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon(2131230972, ThemeColors.DARK), (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
		
        // Fill and a 1dp border stroke, with 12dp corners.
        android.graphics.drawable.GradientDrawable roundedDrawable = ViewStyles.createRoundedDrawable(companion, 704643071, ViewStyles.dpToPixels(requireContext(), 12.0F), ViewStyles.dpToPixelInt(requireContext(), 1.0F), 1090519039, null, 16);
        
		android.widget.TextView textView4 = heroBinding.infoButton;
        textView4.setBackground(roundedDrawable);
		
        companion.setRippleForeground(textView4, 12.0f, false);
        textView4.setTextColor(-1);
        ViewStyles.applyTypefaceWeight(textView4, 800);
		
        textView4.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon(2131230959, -1), (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        CardBinding cardBinding2 = this.binding;
        Checks.checkNotNull(cardBinding2);
		
        InfoBinding infoBinding = (InfoBinding) cardBinding2.badge;
        android.view.View badgeRoot = infoBinding.root;
        badgeRoot.setBackground(companion.createBorderDrawable(requireContext(), 16.0f));
        companion.setRippleForeground(badgeRoot, 16.0f, false);
		
        android.graphics.drawable.GradientDrawable plainDrawable = companion.createPlainDrawable(requireContext(), 14.0f);
        android.view.View imageView2 = infoBinding.image;
        
		imageView2.setBackground(plainDrawable);
        imageView2.setClipToOutline(true);
		
        android.widget.TextView textView5 = infoBinding.title;
        textView5.setTextColor(ThemeColors.TEXT_PRIMARY);
        ViewStyles.applyTypefaceWeight(textView5, 800);
        android.widget.TextView textView6 = infoBinding.subtitle;
        textView6.setTextColor(ThemeColors.TEXT_SECONDARY);
        ViewStyles.applyTypefaceWeight(textView6, 800);
        infoBinding.caption.setTextColor(ThemeColors.TEXT_PRIMARY);
        android.graphics.drawable.GradientDrawable actionDrawable = ViewStyles.createRoundedDrawable(companion, ThemeColors.TEXT_SECONDARY, ViewStyles.dpToPixels(requireContext(), 14.0F), 0, 0, null, 28);
        android.widget.ImageView imageView3 = infoBinding.actionIcon;
        imageView3.setBackground(actionDrawable);
        imageView3.setColorFilter(ThemeColors.DARK);
        CardBinding cardBinding3 = this.binding;
        Checks.checkNotNull(cardBinding3);
        androidx.recyclerview.widget.RecyclerView[] recyclerViewArr = new androidx.recyclerview.widget.RecyclerView[2];
        recyclerViewArr[0] = (androidx.recyclerview.widget.RecyclerView) cardBinding3.actionView;
        CardBinding cardBinding4 = this.binding;
        Checks.checkNotNull(cardBinding4);
        recyclerViewArr[1] = (androidx.recyclerview.widget.RecyclerView) cardBinding4.overlayView;
        // Both rows get the same setup. A fixed size means adapter updates do not trigger a
        // relayout of the row, and nested scrolling off leaves vertical scrolling to the enclosing
        // scroll view.
        for (androidx.recyclerview.widget.RecyclerView recyclerView : (java.util.List<androidx.recyclerview.widget.RecyclerView>) ArrayListUtils.asList(recyclerViewArr)) {
            requireContext();
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext(), 0, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(12);
            recyclerView.setNestedScrollingEnabled(false);
        }
        // Launched in the view lifecycle owner's scope, so collection is tied to this view rather
        // than to the fragment.
        CoroutineLauncher.launch(androidx.lifecycle.Q_2.e(getViewLifecycleOwner()), null, new StateLaunchCoroutine(this, null), 3);
        MathUtils.observe(this, new LazyInitializer(8, this));
    }

    /** Plays a channel tile of the recent-channels row or of a LOGO row. */
    public final void play(MediaItem item) {
        onItemClick(item);
    }

    /** A poster of a category row opens its detail screen. */
    public final void openDetails(MediaItem item) {
        openDetail(item, false);
    }

    /**
     * A quick chip: favourites open the favourites screen, the recent-channels chip opens the recent
     * channels, a category chip switches the shell to Live TV.
     */
    public final void onChip(QuickChip chip) {
        androidx.fragment.app.Fragment target;
        String name;
        if (chip.target == FavoritesAction.INSTANCE) {
            target = new app.viewmodel.content.DetailFragment();
            name = "favorites";
        } else if (chip.target == SettingsAction.INSTANCE) {
            target = new app.settings.RecentChannelsFragment();
            name = "recent-channels";
        } else {
            androidx.fragment.app.Fragment parent = getParentFragment();
            if (parent instanceof app.browse.BrowseFragment) {
                ((app.browse.BrowseFragment) parent).selectSection(app.browse.Section.LIVE, true);
            }
            return;
        }
        TransactionRecord transaction = new TransactionRecord(NavHelper.getFragmentManager(this));
        transaction.reorderingAllowed = true;
        transaction.addOperation(2131362273, target, null, 1);
        transaction.addToBackStack(name);
        transaction.commitInternal(true);
    }
}
