/*
 * Drives a home screen that has a rotating hero banner at the top, an info card below it and two
 * horizontal lists. onCreateView looks up every required view and keeps them in binding, which
 * stays set until onDestroyView clears it; every other use asserts that binding is non-null.
 * onViewCreated styles the views, sets up both lists, and starts a coroutine in the view lifecycle
 * scope along with an observer. bindSlide renders the selected BannerEntry with one dot per slide,
 * then posts autoScroll six seconds later when there is more than one slide. Taps lead to the
 * player, to a detail screen pushed on the back stack, or to a chip's target.
 */
package app.home;

import android.os.Bundle;
import app.ui.ViewHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.catalogue.LazyInitializer;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import app.core.ValuePair;
import coroutines.CoroutineLauncher;
import app.binding.CardBinding;
import app.binding.HeroBinding;
import app.binding.InfoBinding;
import app.seasons.DetailFragment;
import factory.FactoryProducer;
import fragment.BaseFragment;
import androidx.fragment.app.FragmentManager;
import fragment.TransactionRecord;
import nav.NavHelper;
import providers.OwnerProducer;
import app.media.CodecHelper;
import app.model.MediaItem;
import app.model.MediaType;
import app.items.MediaGroup;
import app.items.PlayerFragment;
import ranges.IntSpan;
import ranges.IntSpanIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.selection.CursorHelper;
import app.dispatch.TaskRunnable2;
import kotlin.text.StringsKt;
import app.channels.OwnerAccessor;
import app.channels.ViewStyles;
import app.util.MathUtils;
import app.theme.ThemeColors;
import viewmodel.ViewModelDelegate;

public final class FeaturedFragment extends BaseFragment {
    /**
     * Holds the views of the inflated layout. It is non-null from the end of onCreateView until
     * onDestroyView sets it to null. Every read goes through checkNotNull, so using it outside
     * that span throws instead of touching a stale view.
     */
    public CardBinding binding;
    
    /**
     * Position in slides of the banner that bindSlide shows and of the dot it draws as selected.
     * When no slide exists at this position, bindSlide returns without changing anything.
     */
    public int selectedIndex;

    /**
     * List of BannerEntry items. Its size decides whether dots are drawn (two or more) and whether
     * autoScroll is posted (more than one).
     */
    public java.util.List slides;
    
    /**
     * Delegate that yields the HomeViewModel. The owner behind it comes from a Lazy, so it is
     * produced on first use rather than when the fragment is constructed.
     */
    public final ViewModelDelegate viewModel;
    
    /**
     * Runnable that bindSlide posts on binding.frame with a 6000 ms delay. bindSlide and
     * onDestroyView both remove it before doing anything else, so at most one such post is
     * pending.
     */
    public final TaskRunnable2 autoScroll;

    public FeaturedFragment() {
        super();
        OwnerProducer ownerProducer = new OwnerProducer(9, this);
        Lazy owner = ViewHelpers.lazyUnsynchronized(new OwnerProducer(10, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        // Both owner accessors and the factory producer are built around the same owner Lazy, so
        // all of them resolve to one owner.
        this.viewModel = new ViewModelDelegate(viewModelClass, new OwnerAccessor(owner, 6), new FactoryProducer(this, 4, owner), new OwnerAccessor(owner, 7));
        // Starts empty, so bindSlide returns at once until a real list of slides is assigned.
        this.slides = (java.util.List) EmptyList.INSTANCE;
        this.autoScroll = new TaskRunnable2(20, this);
    }

    /**
     * Loads a drawable resource and calls mutate so the tint set here stays on this copy, not on
     * state shared with other users of the resource. It then sizes the drawable to a 16 dp square
     * (density 2.0 gives 32 px) and tints it. Returns null when the resource is not found or
     * mutate returns null.
     */
    public final android.graphics.drawable.Drawable tintedIcon(int resId, int tintColor) {
        android.graphics.drawable.Drawable drawable = ContextCompat.getDrawable(requireContext(), resId);
        if (drawable != null) {
            android.graphics.drawable.Drawable mutate = drawable.mutate();
            if (mutate != null) {
                int side = MathUtils.roundToInt(16.0F * requireContext().getResources().getDisplayMetrics().density);
                mutate.setBounds(0, 0, side, side);
                mutate.setTint(tintColor);
                return mutate;
            }
        }
        return null;
    }

    /**
     * Sends a movie straight to the player, with an empty episode list, only when
     * preferDirectPlayback is set. Any other type, or a movie without the flag, opens a
     * DetailFragment on the back stack under the name detail.
     */
    public final void openDetail(MediaItem item, boolean preferDirectPlayback) {
        if (preferDirectPlayback && item.type == MediaType.MOVIE) {
            java.util.Set entries = PlayerFragment.MEDIA_KEY_CODES;
            CodecHelper.showPlayer(this, item, (java.util.List) EmptyList.INSTANCE, null);
            return;
        }
        // DetailFragment is built here with no arguments, so the item is left in the static
        // CursorHelper.pendingItem. The field is assigned before the transaction is committed.
        CursorHelper.pendingItem = item;
        
        FragmentManager fragmentManager = NavHelper.fragmentManagerOf(this);
        TransactionRecord transaction = new TransactionRecord(fragmentManager);
        transaction.reorderingAllowed = true;
		
        // Uses the same container id and fragment manager as onChip, so detail and chip screens
        // stack in one container.
        transaction.addOperation(2131362273, new DetailFragment(), null, 1);
        transaction.addToBackStack("detail");
        transaction.commitInternal(true);
    }

    /**
     * Acts only on items whose isPlayable() is true and ignores any other item. The item's id goes
     * to ThemeColors.saveLastWatched before the player is shown.
     */
    public final void onItemClick(MediaItem item) {
        if (item.isPlayable()) {
            ThemeColors.saveLastWatched(requireContext(), item.id);
            java.lang.String seriesId = item.seriesId;
            java.util.List episodes;
            // An item with a seriesId gets the episode list of its series, so the player receives
            // those episodes. A null seriesName is replaced by an empty string when the MediaGroup
            // is built.
            if (seriesId != null) {
                episodes = CursorHelper.loadEpisodes(new MediaGroup(seriesId, item.seriesName == null ? "" : item.seriesName, null));
            } else {
                episodes = null;
            }
            // A missing seriesId and a null result from loadEpisodes both end as an empty list, so
            // showPlayer never receives null here.
            if (episodes == null) {
                episodes = (java.util.List) EmptyList.INSTANCE;
            }
            java.util.Set entries = PlayerFragment.MEDIA_KEY_CODES;
            CodecHelper.showPlayer(this, item, episodes, null);
        }
    }

    /**
     * Renders slides[selectedIndex] into the hero card, rebuilds the dots and restarts the
     * auto-scroll timer. It is safe to call again for each new index: every text, image and
     * listener it touches is overwritten, the dot row is cleared and any pending autoScroll post
     * is removed first. With no slide at that index it returns before any of this, leaving the
     * earlier slide, dots and timer in place.
     */
    public final void bindSlide() {
        java.util.List slideList = this.slides;
        BannerEntry bannerEntry = (BannerEntry) ListUtils.getOrNull(this.selectedIndex, slideList);
        if (bannerEntry == null) {
            return;
        }
        CardBinding cardBinding = this.binding;
        Intrinsics.checkNotNull(cardBinding);
        HeroBinding heroBinding = (HeroBinding) cardBinding.thumbnail;
        // Uses the view's lifecycle scope rather than the fragment's, so image loads and the plot
        // coroutine are cancelled when the view is destroyed.
        kotlinx.coroutines.CoroutineScope ownerScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        heroBinding.title.setText(bannerEntry.label);
        MediaItem mediaItem = bannerEntry.item;
        // The first part from splitTitle becomes the subtitle line. The second part is the
        // fallback for the meta line when the item has no non-blank subtitle.
        ValuePair titleParts = new ValuePair(MathUtils.splitTitle(mediaItem.name));
        java.lang.String subtitleText = (java.lang.String) titleParts.first;
        java.lang.String metaText = (java.lang.String) titleParts.second;
        heroBinding.subtitle.setText(subtitleText);
        java.lang.String itemSubtitle = mediaItem.subtitle;
        if (itemSubtitle != null) {
            // A blank subtitle counts as absent, so the fallback from titleParts stays.
            if (StringsKt.isBlank(itemSubtitle)) {
                itemSubtitle = null;
            }
            if (itemSubtitle != null) {
                metaText = itemSubtitle;
            }
        }
        java.lang.String rating = mediaItem.rating;
        java.lang.String ratingText = null;
        // A blank rating is dropped just like a blank subtitle. Otherwise the rating gets a star
        // prefix, so 7.8 becomes ★ 7.8.
        if (rating != null) {
            if (StringsKt.isBlank(rating)) {
                rating = null;
            }
            if (rating != null) {
                ratingText = "★ ".concat(rating);
            }
        }
        // listOfNotNull drops the null parts before joining with " · ". Meta 2019 with rating ★
        // 7.8 gives 2019 · ★ 7.8; a null rating gives just 2019; and both null give empty text.
        heroBinding.meta.setText(ListUtils.joinToString(CollectionsKt.listOfNotNull(new java.lang.String[]{metaText, ratingText}), " · ", null, null, null, 62));
        
        android.widget.ImageView backdropView = (android.widget.ImageView) heroBinding.backdrop;
        // Backdrop and poster load the same imageUrl and differ only in the flag and the last
        // argument passed to loadImage.
        ViewHelpers.loadImage(backdropView, mediaItem.imageUrl, ownerScope, true, 8);
        
        android.widget.ImageView posterView = heroBinding.poster;
        ViewHelpers.loadImage(posterView, mediaItem.imageUrl, ownerScope, false, 12);
		
        // RenderEffect exists only from API 31, so older devices show the poster without blur. The
        // radius is 30 dp in pixels, which is 60 px at density 2.0.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
			
            float blurRadius = 30 * requireContext().getResources().getDisplayMetrics().density;
            posterView.setRenderEffect(android.graphics.RenderEffect.createBlurEffect(blurRadius, blurRadius, android.graphics.Shader.TileMode.CLAMP));
			
        }
        // 8 is View.GONE, so the extra info line is hidden for each new slide before
        // BindPlotCoroutine is launched for that slide.
        heroBinding.extraInfo.setVisibility(8);
        // Runs in the view lifecycle scope with this entry and hero binding, so it ends no later
        // than the view does.
        CoroutineLauncher.launch(ownerScope, null, new BindPlotCoroutine(this, bannerEntry, heroBinding, null), 3);
        // Both buttons get listeners bound to the current entry, replacing those set for the
        // previous slide. The two listeners differ only in their last argument.
        heroBinding.playButton.setOnClickListener(new ItemClickListener(this, bannerEntry, 0));
        heroBinding.infoButton.setOnClickListener(new ItemClickListener(this, bannerEntry, 1));
        CardBinding cardBinding2 = this.binding;
        Intrinsics.checkNotNull(cardBinding2);
        
        android.widget.LinearLayout dotsRow = (android.widget.LinearLayout) ((HeroBinding) cardBinding2.thumbnail).dots;
        // Dots are rebuilt from scratch on every bind, so the row never keeps dots left over from
        // an earlier slide count.
        dotsRow.removeAllViews();
        // A single slide gets no dots; two or more slides get exactly one dot per slide.
        if (this.slides.size() >= 2) {
            
			java.util.Collection collection = this.slides;
            Intrinsics.checkNotNullParameter(collection, "<this>");
			
            Object obj = IntSpan.EMPTY;
            java.util.Iterator it = new IntSpan(0, collection.size() - 1, 1).iterator();
            while (((IntSpanIterator) it).hasNext) {
				
                int dotIndex = ((IntSpanIterator) it).nextInt();
                // Example with 3 slides and selectedIndex 1: the widths are 6, 18 and 6 dp, the
                // start margins are 0, 5 and 5 dp, and every dot is 6 dp tall.
                boolean selected = dotIndex == this.selectedIndex;
                android.content.Context context = dotsRow.getContext();
                
                android.view.View dot = new android.view.View(context);
                
				ViewStyles styles = ViewStyles.INSTANCE;
				int color = selected ? -1 : 1946157055;
				
                android.content.Context context2 = dot.getContext();
                
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
				
                // A 3 dp radius is half the 6 dp height, so each dot has round ends. It is a
                // circle when 6 dp wide and a pill when 18 dp wide.
                float cornerRadius = ViewStyles.dpToPixels(context2, 3.0F);
                
				dot.setBackground(ViewStyles.createRoundedDrawable(styles, color, cornerRadius, 0, 0, null, 28));
                android.content.Context context3 = dot.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                int dotWidth = ViewStyles.dpToPixelInt(context3, selected ? 18 : 6);
                
                android.content.Context context4 = dot.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
				
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(dotWidth, ViewStyles.dpToPixelInt(context4, 6));
                
				android.view.ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams;
                int startMargin = 0;
                // The first dot gets no start margin, so the 5 dp gaps fall only between dots.
                if (dotIndex != 0) {
                    
					android.content.Context context5 = dot.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
					
                    startMargin = ViewStyles.dpToPixelInt(context5, 5);
                }
				
                // setMarginStart follows layout direction, so in right-to-left layouts each gap
                // sits on the dot's right side.
                layoutParams.setMarginStart(startMargin);
                dot.setLayoutParams(marginLayoutParams);
                dotsRow.addView(dot);
            }
        }
        CardBinding cardBinding3 = this.binding;
        Intrinsics.checkNotNull(cardBinding3);
		
        android.view.View frame = cardBinding3.frame;
        // Any earlier post is removed before a new one is made, so rebinding never queues a second
        // timer.
        frame.removeCallbacks(this.autoScroll);
        // With exactly one slide the timer stays off. An empty list never reaches this point
        // because of the early return at the top.
        if (this.slides.size() <= 1) {
            return;
        }
        CardBinding cardBinding4 = this.binding;
        Intrinsics.checkNotNull(cardBinding4);
		
        // 6000L is the delay in milliseconds before autoScroll runs.
        cardBinding4.frame.postDelayed(this.autoScroll, 6000L);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // root is left unattached.
        View inflate = inflater.inflate(2131558444, container, false);
        
		// missingId tracks the last id looked up in the root, heroMissingId the last in the hero card and infoMissingId the last
		// in the info card. Each is assigned before its lookup so the error names the right view.
		int missingId = 2131361895;
        // Lookups run in a fixed order: first the hero card and each of its children, then the
        // root-level views and the info card with its children. The first view not found ends the
        // method with a NullPointerException naming that view's resource.
        android.view.View heroCard = NavHelper.findChildViewById(inflate, 2131361895);
        // Leaving this block reports the missing view against the root layout.
        missingInRoot: {
        if (heroCard != null) {
            
			// Each found view is cast to the type its binding needs. A view of another type fails
			// with ClassCastException instead of the missing-view error.
			android.widget.RelativeLayout heroLayout = (android.widget.RelativeLayout) heroCard;
			
            int heroMissingId = 2131361893;
            android.widget.ImageView heroBackdrop = (android.widget.ImageView) NavHelper.findChildViewById(heroCard, 2131361893);
            if (heroBackdrop != null) {
                
				heroMissingId = 2131361896;
                android.widget.TextView heroCaption = (android.widget.TextView) NavHelper.findChildViewById(heroCard, 2131361896);
                if (heroCaption != null) {
                    
					heroMissingId = 2131361897;
                    android.widget.LinearLayout heroDots = (android.widget.LinearLayout) NavHelper.findChildViewById(heroCard, 2131361897);
                    if (heroDots != null) {
                        
						heroMissingId = 2131361899;
                        android.widget.TextView heroInfo = (android.widget.TextView) NavHelper.findChildViewById(heroCard, 2131361899);
                        if (heroInfo != null) {
                            
							heroMissingId = 2131361900;
                            android.widget.TextView heroMeta = (android.widget.TextView) NavHelper.findChildViewById(heroCard, 2131361900);
                            if (heroMeta != null) {
                                
								heroMissingId = 2131361901;
                                android.widget.TextView heroPlay = (android.widget.TextView) NavHelper.findChildViewById(heroCard, 2131361901);
                                if (heroPlay != null) {
                                    
									heroMissingId = 2131361902;
                                    android.widget.TextView heroSubtitle = (android.widget.TextView) NavHelper.findChildViewById(heroCard, 2131361902);
                                    if (heroSubtitle != null) {
                                        
										heroMissingId = 2131361905;
                                        android.widget.TextView heroTitle = (android.widget.TextView) NavHelper.findChildViewById(heroCard, 2131361905);
                                        if (heroTitle != null) {
                                            
											heroMissingId = 2131362096;
                                            // This child is only checked for presence; its
                                            // reference is not kept in HeroBinding.
                                            if (((android.widget.LinearLayout) NavHelper.findChildViewById(heroCard, 2131362096)) != null) {
                                                
                                                heroMissingId = 2131362222;
                                                android.widget.ImageView heroPoster = (android.widget.ImageView) NavHelper.findChildViewById(heroCard, 2131362222);
                                                if (heroPoster != null) {
                                                    
													heroMissingId = 2131362287;
                                                    android.view.View heroGradient = NavHelper.findChildViewById(heroCard, 2131362287);
                                                    if (heroGradient != null) {
                                                        
														// HeroBinding is built only after all eleven views
														// it takes have been found.
														HeroBinding heroBinding = new HeroBinding(heroLayout, heroBackdrop, heroCaption, heroDots, heroInfo, heroMeta, heroPlay, heroSubtitle, heroTitle, heroPoster, heroGradient);
                                                        
														missingId = 2131361959;
                                                        // This root-level view is only checked for presence
                                                        // and is not passed to any binding.
                                                        if (((android.widget.LinearLayout) NavHelper.findChildViewById(inflate, 2131361959)) != null) {
                                                            
                                                            missingId = 2131362134;
                                                            android.view.View infoCard = NavHelper.findChildViewById(inflate, 2131362134);
                                                            if (infoCard != null) {
                                                                
																android.widget.LinearLayout infoLayout = (android.widget.LinearLayout) infoCard;
                                                                
																int infoMissingId = 2131362129;
                                                                android.widget.TextView infoCaption = (android.widget.TextView) NavHelper.findChildViewById(infoCard, 2131362129);
                                                                if (infoCaption != null) {
                                                                    
                                                                    infoMissingId = 2131362130;
                                                                    android.widget.ImageView infoImage = (android.widget.ImageView) NavHelper.findChildViewById(infoCard, 2131362130);
                                                                    if (infoImage != null) {
                                                                        
																		infoMissingId = 2131362131;
                                                                        android.widget.TextView infoSubtitle = (android.widget.TextView) NavHelper.findChildViewById(infoCard, 2131362131);
                                                                        if (infoSubtitle != null) {
                                                                            
																			infoMissingId = 2131362132;
                                                                            android.widget.ImageView infoAction = (android.widget.ImageView) NavHelper.findChildViewById(infoCard, 2131362132);
                                                                            if (infoAction != null) {
                                                                                
																				infoMissingId = 2131362133;
                                                                                android.widget.TextView infoTitle = (android.widget.TextView) NavHelper.findChildViewById(infoCard, 2131362133);
                                                                                if (infoTitle != null) {
                                                                                    
																					// InfoBinding is built only after the info card and
																					// its five children have been found.
																					InfoBinding infoBinding = new InfoBinding(infoLayout, infoCaption, infoImage, infoSubtitle, infoAction, infoTitle);
                                                                                    
																					missingId = 2131362146;
                                                                                    android.widget.LinearLayout loadingBlock = (android.widget.LinearLayout) NavHelper.findChildViewById(inflate, 2131362146);
                                                                                    if (loadingBlock != null) {
                                                                                        
																						missingId = 2131362147;
                                                                                        android.widget.TextView loadingText = (android.widget.TextView) NavHelper.findChildViewById(inflate, 2131362147);
                                                                                        if (loadingText != null) {
                                                                                            
																							missingId = 2131362154;
                                                                                            android.widget.TextView messageView = (android.widget.TextView) NavHelper.findChildViewById(inflate, 2131362154);
                                                                                            if (messageView != null) {
                                                                                                
																								missingId = 2131362252;
                                                                                                androidx.recyclerview.widget.RecyclerView chipsList = (androidx.recyclerview.widget.RecyclerView) NavHelper.findChildViewById(inflate, 2131362252);
                                                                                                if (chipsList != null) {
                                                                                                    
																									missingId = 2131362260;
                                                                                                    androidx.recyclerview.widget.RecyclerView recentList = (androidx.recyclerview.widget.RecyclerView) NavHelper.findChildViewById(inflate, 2131362260);
                                                                                                    if (recentList != null) {
                                                                                                        
																										missingId = 2131362282;
                                                                                                        android.widget.LinearLayout rowsContainer = (android.widget.LinearLayout) NavHelper.findChildViewById(inflate, 2131362282);
                                                                                                        if (rowsContainer != null) {
                                                                                                            
																											missingId = 2131362288;
                                                                                                            // The scroll view is required to exist but is not
                                                                                                            // kept in CardBinding.
                                                                                                            if (((android.widget.ScrollView) NavHelper.findChildViewById(inflate, 2131362288)) != null) {
                                                                                                                
                                                                                                                // The inflated root is cast to FrameLayout, the type
                                                                                                                // CardBinding takes as its root.
                                                                                                                android.widget.FrameLayout root = (android.widget.FrameLayout) inflate;
                                                                                                                // binding is assigned only after every lookup
                                                                                                                // succeeds, so a failed lookup leaves it null.
                                                                                                                this.binding = new CardBinding(root, heroBinding, infoBinding, loadingBlock, loadingText, messageView, chipsList, recentList, rowsContainer);
																												Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
																												return root;
																											}
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // A root-level view after the info card is missing,
                                                                                    // so the error is reported against missingId.
                                                                                    break missingInRoot;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // A child of the info card is missing, so the error
                                                                // is reported against infoMissingId.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(infoCard.getResources().getResourceName(infoMissingId)));
                                                            }
                                                        }
                                                        // A root-level view between the hero and info cards
                                                        // is missing, so the error is reported against missingId.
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
			
            // A child of the hero card is missing, so the error is reported against heroMissingId.
            throw new NullPointerException("Missing required view with ID: ".concat(heroCard.getResources().getResourceName(heroMissingId)));
        }
        }
		
        // Reached through break missingInRoot, or directly when the hero card itself is missing,
        // because missingId still holds the hero card's id at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        CardBinding cardBinding = this.binding;
        Intrinsics.checkNotNull(cardBinding);
		
        // The pending autoScroll is removed while binding is still set, so no post made by
        // bindSlide runs after the view is gone.
        android.view.View view = cardBinding.frame;
        java.lang.Runnable runnable = this.autoScroll;
        view.removeCallbacks(runnable);
        // Both lists lose their adapters and coverImage loses its children before the view is
        // destroyed.
        CardBinding cardBinding2 = this.binding;
        Intrinsics.checkNotNull(cardBinding2);
		
        ((androidx.recyclerview.widget.RecyclerView) cardBinding2.actionView).setAdapter(null);
        
		CardBinding cardBinding3 = this.binding;
        Intrinsics.checkNotNull(cardBinding3);
		
        ((androidx.recyclerview.widget.RecyclerView) cardBinding3.overlayView).setAdapter(null);
        
		CardBinding cardBinding4 = this.binding;
        Intrinsics.checkNotNull(cardBinding4);
		
        ((android.widget.LinearLayout) cardBinding4.coverImage).removeAllViews();
		
        // binding is cleared only after super.onDestroyView, so code running during that call
        // still finds it set.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(ThemeColors.DARK);
        CardBinding cardBinding = this.binding;
        Intrinsics.checkNotNull(cardBinding);
		
        HeroBinding heroBinding = (HeroBinding) cardBinding.thumbnail;
        android.widget.RelativeLayout heroLayout = (android.widget.RelativeLayout) heroBinding.root;
        
		ViewStyles styles = ViewStyles.INSTANCE;
        
		// The 20 dp rounded accent background together with clipToOutline cuts the whole hero
		// card, backdrop included, to its rounded corners.
		heroLayout.setBackground(ViewStyles.createRoundedDrawable(styles, ThemeColors.ACCENT, ViewStyles.dpToPixels(requireContext(), 20.0F), 0, 0, null, 28));
        heroLayout.setClipToOutline(true);
		
        android.graphics.drawable.GradientDrawable backdropDrawable = ViewStyles.createRoundedDrawable(styles, 0, ViewStyles.dpToPixels(requireContext(), 12.0F), 0, 0, null, 28);
        android.widget.ImageView backdropView = (android.widget.ImageView) heroBinding.backdrop;
        
		backdropView.setBackground(backdropDrawable);
        // The backdrop is clipped to its own 12 dp rounded outline, which sits inside the card's
        // larger corners.
        backdropView.setClipToOutline(true);
        
		// Layout direction 1 is right-to-left. In that case the gradient runs right to left, so
		// its first color stays on the side where text starts.
		android.graphics.drawable.GradientDrawable.Orientation orientation = (requireContext().getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0) != 0 ? android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT : android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT;
        
		// GradientDrawable spreads these three colors as start, center and end along the chosen
		// direction.
		int[] gradientColors = {-787215354, -1944843258, 638848006};
		
        heroBinding.gradient.setBackground(new android.graphics.drawable.GradientDrawable(orientation, gradientColors));
        int color = ContextCompat.getColor(requireContext(), 2131099693);
		
        android.widget.TextView titleView = heroBinding.title;
        titleView.setTextColor(color);
        ViewStyles.applyTypefaceWeight(titleView, 800);
		
        android.widget.TextView subtitleView = heroBinding.subtitle;
        subtitleView.setTextColor(-1);
        ViewStyles.applyTypefaceWeight(subtitleView, 800);
        heroBinding.meta.setTextColor(-637534209);
        heroBinding.extraInfo.setTextColor(-637534209);
		
        android.graphics.drawable.GradientDrawable accentDrawable = styles.createAccentDrawable(requireContext(), 12.0f);
        
		android.widget.TextView playButton = heroBinding.playButton;
        playButton.setBackground(accentDrawable);
		
        styles.setRippleForeground(playButton, 12.0f, false);
        playButton.setTextColor(ThemeColors.DARK);
        ViewStyles.applyTypefaceWeight(playButton, 800);
		
        // The play icon is tinted with ThemeColors.DARK, the same color as the play button's text.
        // When tintedIcon returns null, the button simply has no start icon.
        playButton.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon(2131230972, ThemeColors.DARK), (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
		
        // Unlike the other rounded backgrounds here, this call passes non-zero values for the two
        // arguments that are 0 elsewhere, with a 1 dp value among them.
        android.graphics.drawable.GradientDrawable roundedDrawable = ViewStyles.createRoundedDrawable(styles, 704643071, ViewStyles.dpToPixels(requireContext(), 12.0F), ViewStyles.dpToPixelInt(requireContext(), 1.0F), 1090519039, null, 16);
        
		android.widget.TextView infoButton = heroBinding.infoButton;
        infoButton.setBackground(roundedDrawable);
		
        styles.setRippleForeground(infoButton, 12.0f, false);
        infoButton.setTextColor(-1);
        ViewStyles.applyTypefaceWeight(infoButton, 800);
		
        // The info icon is tinted -1 to match the info button's text color.
        infoButton.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedIcon(2131230959, -1), (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
        CardBinding cardBinding2 = this.binding;
        Intrinsics.checkNotNull(cardBinding2);
		
        InfoBinding infoBinding = (InfoBinding) cardBinding2.badge;
        android.view.View badgeRoot = infoBinding.root;
        // The info card gets a 16 dp bordered background and a ripple foreground of the same
        // radius, so the press feedback follows its corners.
        badgeRoot.setBackground(styles.createBorderDrawable(requireContext(), 16.0f));
        styles.setRippleForeground(badgeRoot, 16.0f, false);
		
        android.graphics.drawable.GradientDrawable plainDrawable = styles.createPlainDrawable(requireContext(), 14.0f);
        android.view.View badgeImage = infoBinding.image;
        
		badgeImage.setBackground(plainDrawable);
        badgeImage.setClipToOutline(true);
		
        android.widget.TextView badgeTitle = infoBinding.title;
        badgeTitle.setTextColor(ThemeColors.TEXT_PRIMARY);
        ViewStyles.applyTypefaceWeight(badgeTitle, 800);
        android.widget.TextView badgeSubtitle = infoBinding.subtitle;
        badgeSubtitle.setTextColor(ThemeColors.TEXT_SECONDARY);
        ViewStyles.applyTypefaceWeight(badgeSubtitle, 800);
        infoBinding.caption.setTextColor(ThemeColors.TEXT_PRIMARY);
        android.graphics.drawable.GradientDrawable actionDrawable = ViewStyles.createRoundedDrawable(styles, ThemeColors.TEXT_SECONDARY, ViewStyles.dpToPixels(requireContext(), 14.0F), 0, 0, null, 28);
        android.widget.ImageView actionIcon = infoBinding.actionIcon;
        actionIcon.setBackground(actionDrawable);
        actionIcon.setColorFilter(ThemeColors.DARK);
        CardBinding cardBinding3 = this.binding;
        Intrinsics.checkNotNull(cardBinding3);
        androidx.recyclerview.widget.RecyclerView[] recyclerViewArr = new androidx.recyclerview.widget.RecyclerView[2];
        recyclerViewArr[0] = (androidx.recyclerview.widget.RecyclerView) cardBinding3.actionView;
        CardBinding cardBinding4 = this.binding;
        Intrinsics.checkNotNull(cardBinding4);
        recyclerViewArr[1] = (androidx.recyclerview.widget.RecyclerView) cardBinding4.overlayView;
        // Both lists get horizontal linear layouts (orientation 0), fixed size, a cache of 12 item
        // views and nested scrolling turned off. As a result, they scroll sideways without joining
        // the nested scrolling of the views around them.
        for (androidx.recyclerview.widget.RecyclerView recyclerView : (java.util.List<androidx.recyclerview.widget.RecyclerView>) ArraysKt.asList(recyclerViewArr)) {
            requireContext();
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext(), 0, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(12);
            recyclerView.setNestedScrollingEnabled(false);
        }
        // Launched in the view lifecycle scope after all styling is applied, so it is cancelled
        // when the view is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new StateLaunchCoroutine(this, null), 3);
        MathUtils.observe(this, new LazyInitializer(8, this));
    }

    /** Plays a channel tile of the recent-channels row or of a LOGO row. */
    public final void play(MediaItem item) {
        // Items that are not playable do nothing here.
        onItemClick(item);
    }

    /** A poster of a category row opens its detail screen. */
    public final void openDetails(MediaItem item) {
        // Passing false means that even a movie opens its detail screen rather than the player.
        openDetail(item, false);
    }

    /**
     * A quick chip: favourites open the favourites screen, the recent-channels chip opens the recent
     * channels, a category chip switches the shell to Live TV.
     */
    public final void onChip(QuickChip chip) {
        androidx.fragment.app.Fragment target;
        String name;
        // Targets are compared by identity against the two singleton actions.
        if (chip.target == FavoritesAction.INSTANCE) {
            target = new app.viewmodel.content.FavoritesFragment();
            name = "favorites";
        } else if (chip.target == RecentChannelsAction.INSTANCE) {
            target = new app.settings.RecentChannelsFragment();
            name = "recent-channels";
        } else {
            // Any other target pushes nothing. It acts only when the parent is a BrowseFragment;
            // otherwise the method returns without navigating.
            androidx.fragment.app.Fragment parent = getParentFragment();
            if (parent instanceof app.browse.BrowseFragment) {
                ((app.browse.BrowseFragment) parent).selectSection(app.browse.Section.LIVE, true);
            }
            return;
        }
        // Both pushed screens go into the same container as openDetail and are recorded on the
        // back stack under their name.
        TransactionRecord transaction = new TransactionRecord(NavHelper.fragmentManagerOf(this));
        transaction.reorderingAllowed = true;
        transaction.addOperation(2131362273, target, null, 1);
        transaction.addToBackStack(name);
        transaction.commitInternal(true);
    }
}
