/*
 * Draws a bridge table on a Surface and turns touches into card selections and plays. layoutBoard
 * has to run first: it registers onDraw with the surface, sizes the cards from the board width,
 * places the center square and the four trick positions, lays out hands and buttons, builds the
 * call summary and then calls updateGameState. updateGameState reloads the deal from the game
 * model, chooses which hands show their faces, and handles bidding, sounds and a redraw. Each
 * onDraw stores every drawn card's screen rectangle in its HandState, and handleTouch hit-tests
 * against those rectangles, so a touch only finds cards that have been drawn at least once.
 */
package com.evnovo.gs.bridge.ui;

import com.evnovo.g.games.Player;
import com.evnovo.gs.bridge.room.BridgeGame;
import com.evnovo.gs.table.CardDeal;
import com.evnovo.gs.table.HandState;
import com.evnovo.gs.table.SeatOrder;
import com.evnovo.gs.graphics.PixelImage;
import com.evnovo.gs.graphics.Callback;
import com.evnovo.gs.graphics.Graphics;
import com.evnovo.gs.graphics.Transform;
import com.evnovo.gs.graphics.Point;
import com.evnovo.gs.graphics.FloatRect;
import com.evnovo.gs.graphics.Surface;
import com.evnovo.gs.bridge.BridgeConstants;
import com.evnovo.gs.deal.BoardData;

/**
 * The view for a bridge table.
 * Draws the hands and maps clicks back to cards.
 */
public final class TableView implements Callback {

	private String contractText;

	/**
	 * Taken from the surface in layoutBoard and reused for every card: drawHand resets and
	 * translates it for each card, then maps a card-sized rectangle through it to get that card's
	 * hit area.
	 */
	Transform cardTransform;

	/**
	 * Where the card played by each seat is drawn.
	 */
	Point[] seatPoints;

	public float cardHeight;

	public float cardWidth;
	/**
	 * Span of a hand row: cardWidth plus 0.4 cardWidth for each card after the first. One field
	 * serves all hands, so each caller writes the hand's value right before positionHand reads it.
	 */
	float cardStep;
	float boardHeight;
	float boardWidth;
	FloatRect boardRect;
	public ViewController controller;

	/**
	 * Central area where the played cards are drawn.
	 */
	FloatRect centerRect;

	public BridgeGame game;

	public CardDeal handSet;

	public PixelImage backImage;

	/**
	 * Indexed by seat number, not by screen position; initHands replaces all four, which drops any
	 * selection and hit areas.
	 */
	private HandState[] hands = new HandState[4];

	public BidPanel biddingPanel;

	public PixelImage[] cardImages;

	/**
	 * Maps screen position i (0 bottom, 1 left, 2 top, 3 right) to the seat order.order[i];
	 * updateGameState sets its first seat from the viewer's seat, or 0 for an observer.
	 */
	private SeatOrder order;
	float padding;
	public BiddingTable summaryPanel;

	/**
	 * Layout variant; 1 spreads the cards of the seats order[0] and order[2] wider.
	 */
	public int variant = 0;
	private String contractPlayerPosition = null;
	private String contractDummyPosition = null;
	public BidButton tableButton;
	public BidButton chatButton;
	public BidButton menuButton;
	public BidButton claimButton;
	public BidButton undoButton;
	/**
	 * True only while onDraw is running.
	 */
	public boolean painting;
	/**
	 * @param seat
	 *                     negative values are treated as 0.
	 */
	public TableView(final ViewController controller, final int seat) {
		this.controller = controller;
		this.game = controller.gameModel;
		this.handSet = new CardDeal();
		int first_seat = seat;
		if (first_seat < 0) {
			first_seat = 0;
		}

		this.order = new SeatOrder(first_seat);
		initHands();
		System.out.println("new ptv");
	}

	/**
	 * Inverse of order: returns the screen position that shows the given seat, or -1 when no
	 * position does.
	 */
	private int indexOfSeat(final int seat_number) {
		for (int i = 0; i < this.order.order.length; i++) {
			if (this.order.order[i] == seat_number) {
				return i;
			}
		}
		return -1;
	}

	private void handleClick(
			HandState hand, float x, float y, int seat) {
		final BoardData gs = this.game.gamePlay.gameState;
		// on_turn stays -1, so no card can be played, unless a state exists with a contract set
		// and declaringTricks at -1; then it is the seat that getNextPlayer names.
		int on_turn = -1;
		if (gs != null) {
			if (gs.declaringTricks == -1) {
				if (gs.contract != -1) {
					on_turn = this.game.gamePlay.getNextPlayer();
				}
			}
		}

		// Cards are drawn in index order, so higher indices lie on top; scanning from 12 down
		// picks the visible card where rectangles overlap, and break stops after the first hit.
		for (int a = 12; a >= 0; a--) {
			if (hand.cards[a] != null) {
				if (hand.cards[a].contains(x, y)) {
					// A first click selects a card; a second click on the selected card plays it,
					// but only on that seat's turn and only if playCard accepts it.
					if (hand.selectedIndex == a) {
						if (seat == on_turn) {
							final int card = this.handSet.cardAt(seat, a);
							if (this.game.gamePlay.playCard(card, seat)) {
								// the card was played: remove it from the hand
								hand.selectedIndex = -1;
								hand.cards[a] = null;
							}
						}

					} else {
						hand.selectedIndex = a;
					}
					// The row is re-measured and the hand placed again so it stays centered; with
					// 13 remaining cards card_count is 12 and the span is 5.8 cardWidth, or 7.24
					// cardWidth for the wide seats of variant 1.
					final int card_count = hand.countRemainingCards() - 1;
					hand.height = 0 +
							this.cardWidth + (this.cardWidth * 0.4f) * (card_count);
					this.cardStep = 0 +
							this.cardWidth + (this.cardWidth * 0.4f) * (card_count);
					if (variant == 1) {
						if (hand.hand.seat == order.order[0]) {
							hand.height = 0 +
									this.cardWidth + (this.cardWidth * 0.52f) * (card_count);
						}
						if (hand.hand.seat == order.order[2]) {
							hand.height = 0 +
									this.cardWidth + (this.cardWidth * 0.52f) * (card_count);
						}
					}
					positionHand(hand, indexOfSeat((hand.hand.seat)));
					break;
				}
			}
		}
	}

	/**
	 * Places a hand around the center area by screen side. The origin goes into x and y, and
	 * drawHand reads it back from there. labelX is where createButtons puts the seat label.
	 */
	private void positionHand(HandState hand, int hand_position) {

		final Point origin = new Point();
		float label_x = 0;

		final float half_x = boardRect.getWidth() * .5f;
		final float half_y = boardRect.getHeight() * 0.5f;

		final float small_step = this.cardStep;
		// Span of a full 13-card row. On a 1000-wide board cardWidth is about 68.97, so this is
		// 400 and biggest_half_x is 300, the label x used for the bottom and top seats.
		final float biggest_step = 0 + this.cardWidth + (this.cardWidth * 0.4f) * 12;
		final float biggest_half_x = (boardRect.getWidth() - biggest_step) * .5f;

		// Side hands are centered between the board edge and the center square; on that board a
		// full left hand starts at x 0 and ends at 400, the center's left edge.
		final float left_x = 0 + boardRect.left + ((centerRect.left - boardRect.left) * 0.5f) - small_step * 0.5f;
		final float right_x = 0 + centerRect.right + ((boardRect.right - centerRect.right) * 0.5f) - small_step * 0.5f;

		final float top_y = 0 + centerRect.top + ((boardRect.top - centerRect.top) * 0.5f) - this.cardHeight * 0.5f;
		final float bottom_y = 0 + centerRect.bottom + ((boardRect.bottom - centerRect.bottom) * 0.5f) - this.cardHeight * 0.5f;

		label_x = biggest_half_x;
		if (hand_position == 0) {
			origin.x = 0 + boardRect.left + half_x - small_step * 0.5f;
			origin.y = bottom_y;
		}

		if (hand_position == 1) {
			label_x = boardRect.left;

			origin.x = left_x;
			origin.y = 0 + boardRect.top + half_y - this.cardHeight * 0.5f;
		}
		if (hand_position == 2) {
			origin.x = 0 + half_x + boardRect.left - small_step * 0.5f;
			origin.y = top_y;
		}
		if (hand_position == 3) {
			label_x = centerRect.right;

			origin.x = right_x;
			origin.y = 0 + boardRect.top + half_y - this.cardHeight * 0.5f;
		}

		hand.x = origin.x;
		hand.y = origin.y;
		hand.labelX = label_x;
	}

	private void drawHand(Graphics c, final HandState hand) {
		final int image_width = this.backImage.getWidth();
		final int image_height = this.backImage.getHeight();
		// Spacing is 0.4 of the back image's pixel width, widened to 0.52 for the wide seats of
		// variant 1, the same factors that layoutHands applies to cardWidth.
		final float back_card_gap = image_width * 0.4f;
		float gap_between_cards = back_card_gap;
		if (variant == 1) {
			if (hand.hand.seat == order.order[0]) {
				gap_between_cards = image_width * 0.52f;
			}

			if (hand.hand.seat == order.order[2]) {
				gap_between_cards = image_width * 0.52f;
			}
		}
		float draw_x = hand.x;
		float draw_y = hand.y;
		cardTransform.translate(draw_x, draw_y);
		for (int a = 0; a < hand.hand.cards.length; a++) {
			final int card = hand.hand.cards[a];
			// A -1 entry is skipped without advancing draw_x, so the remaining cards close up.
			if (card != -1) {
				cardTransform.reset();
				if (hand.selectedIndex == a) {
					cardTransform.translate(draw_x, draw_y - gap_between_cards);
				} else {
					cardTransform.translate(draw_x, draw_y);
				}
				if (hand.hand.faceUp) {
					c.drawPixelsTransformed(this.cardImages[card], cardTransform);
					draw_x += gap_between_cards;
				}
				else {
					c.drawPixelsTransformed(this.backImage, cardTransform);
					draw_x += gap_between_cards;
				}
				// The image-sized rectangle mapped through the current transform is the card's
				// on-screen area, which handleClick tests.
				FloatRect card_rect = new FloatRect(0, 0, image_width, image_height);
				Transform.transformRect(card_rect, cardTransform);
				hand.cards[a] = (new FloatRect(card_rect.left, card_rect.top, card_rect.right, card_rect.bottom));
			}
		}
	}

	/**
	 * Wraps each of handSet's four seats in a new HandState, keyed by seat number.
	 */
	private void initHands() {
		this.hands[0] = new HandState(this.handSet.seats[0]);
		this.hands[1] = new HandState(this.handSet.seats[1]);
		this.hands[2] = new HandState(this.handSet.seats[2]);
		this.hands[3] = new HandState(this.handSet.seats[3]);
	}

	private void drawTrickCards(Graphics c) {
		if (this.game.gamePlay.gameState == null) {
			return;
		}
		if (this.game.gamePlay.gameState.moves == null) {
			return;
		}
		// The current trick holds one entry per seat number, with -1 for a seat that has not
		// played to it.
		final byte[] trick = this.game.gamePlay.getTrick(this.game.gamePlay.getCurrentTrick());
		for (int a = 0; a < trick.length; a++) {
			// A seat's card goes to the seatPoints entry for that seat's screen position, beside
			// its hand.
			final int order_index = indexOfSeat(a);
			if (trick[a] != -1) {
				final Point point = this.seatPoints[order_index];
				c.drawPixels(this.cardImages[trick[a]], (int) point.x, (int) point.y);
			}
		}
	}

	private void layoutHands() {
		// Walks the screen positions in order, measuring and placing the hand of the seat shown at
		// each; the labelX and y set here are read later by createButtons.
		for (int i = 0; i < this.order.order.length; i++) {
			final int seat = this.order.order[i];
			final HandState hand = this.hands[seat];
			final int card_count = hand.countRemainingCards() - 1;
			hand.height = 0 +
					this.cardWidth + (this.cardWidth * 0.4f) * (card_count);
			this.cardStep = 0 +
					this.cardWidth + (this.cardWidth * 0.4f) * (card_count);

			if (this.variant == 1) {
				if (hand.hand.seat == this.order.order[0]) {
					hand.height = 0 +
							this.cardWidth + (this.cardWidth * 0.52f) * (card_count);
				}
				if (hand.hand.seat == this.order.order[2]) {
					hand.height = 0 +
							this.cardWidth + (this.cardWidth * 0.52f) * (card_count);
				}
			}

			positionHand(hand, i);
		}
	}

	public MessageBubble passBar;
	public SelectorCell statusPanel;
	public TextCell[] seatLabels = new TextCell[4];

	/**
	 * Draws the seat labels that createButtons has filled. Only the active seat's label is
	 * highlighted, and a negative active seat highlights none.
	 */
	private void drawBoard(Graphics c) {
		// Only the host gets the table button.
		if (this.game.isHost()) {
			this.tableButton.draw(c);
		}

		this.chatButton.draw(c);
		this.menuButton.draw(c);
		this.claimButton.draw(c);
		this.undoButton.draw(c);

		this.redealButton.draw(c);

		if (this.passBar.isVisible()) {
			this.passBar.draw(c);
		}

		// Labels stay null until createButtons has a player list.
		for (int seat = 0; seat < seatLabels.length; seat++) {
			if (seatLabels[seat] != null) {
				seatLabels[seat].subtitle = BridgeConstants
						.seatLetter(seat);
				seatLabels[seat].hovered = false;
			}
		}
		// The highlight always comes from getNextBidder, in every phase.
		int on_turn = this.game.gamePlay.getNextBidder();
		if (on_turn >= 0 && seatLabels[on_turn] != null) {
			seatLabels[on_turn].hovered = true;
		}
		for (int a = 0; a < seatLabels.length; a++) {
			if (seatLabels[a] != null) {
				final TextCell label = seatLabels[a];
				// Each label is a rounded bar in hoverColor, or pressedColor for the highlighted
				// seat, with a square one label-height wide at its left in normalColor that holds
				// the seat letter; the name starts right after that square.
				final float radius_x = label.height * 0.2f;
				final float radius_y = label.height * 0.2f;
				final int color = c.getColor();

				c.setColor(label.hoverColor);
				if (label.hovered) {
					c.setColor(label.pressedColor);
				}
				c.fillRoundRect(label.bounds, radius_x, radius_y);

				c.setColor(label.normalColor);
				c.fillRoundRect(new FloatRect(label.bounds.left, label.bounds.top, label.bounds.left +
						label.height, label.bounds.bottom), radius_x, radius_y);
				c.setTextSize(label.height * 0.5f);
				c.setColor(0xFF000000);
				c.setColor(0xFFFFFFFF);
				if (label.subtitle != null) {
					c.drawText(label.subtitle, 0 + label.bounds.left + (label.height * 0.3f), 0 + label.bounds.top + (label.height * 0.8f));
				}
				final String title = "" + label.text;
				c.drawText(title, 0 + label.bounds.left + label.height, 0 + label.bounds.top + (label.height * 0.8f));

				c.setColor(color);
			}
		}
	}

	private void createButtons() {
		// Buttons are 12% of the board width by 28% of that width. On a 1000 by 700 board that is
		// 120 by 33.6, in columns at x 10 (1%) and x 150 (15%), and rows at y 498.4, 565.6 and
		// 632.8 (the bottom minus 6, 4 and 2 heights).
		final float buttonWidth = 0.12f * this.boardWidth;
		final float buttonHeight = buttonWidth * 0.28f;
		final Transform table_transform = this.surface.getMatrix();
		final Transform button_transform = this.surface.getMatrix();
		final Transform undo_transform = this.surface.getMatrix();
		final Transform redeal_transform = this.surface.getMatrix();

		final float padding = boardWidth * 0.01f;
		{
			this.tableButton = new BidButton("table",
					buttonWidth, buttonHeight);
			this.tableButton.setTransform(0 + padding,
					this.boardHeight - buttonHeight * 6, table_transform);
		}
		{
			this.chatButton = new BidButton("chat",
					buttonWidth, buttonHeight);
			this.chatButton.setTransform(0 + padding,
					this.boardHeight - buttonHeight * 4, button_transform);
		}

		{
			this.menuButton = new BidButton("menu",
					buttonWidth, buttonHeight);
			this.menuButton.setTransform(0 + padding,
					this.boardHeight - buttonHeight * 2f, button_transform);
		}
		final float column_2_x = 0.15f * this.boardWidth;
		{
			this.claimButton = new BidButton("claim",
					buttonWidth, buttonHeight);
			this.claimButton.setTransform(0 + column_2_x,
					this.boardHeight - buttonHeight * 6f, button_transform);
		}
		{
			this.undoButton = new BidButton("undo",
					buttonWidth, buttonHeight);
			this.undoButton.setTransform(0 + column_2_x,
					this.boardHeight - buttonHeight * 4f, undo_transform);
		}
		{
			this.redealButton = new BidButton("redeal",
					buttonWidth, buttonHeight);
			this.redealButton.setTransform(0 + column_2_x,
					this.boardHeight - (buttonHeight * 2f), redeal_transform);
		}
		final float margin = 0.1f * buttonWidth;
		final Transform bubble_transform = this.surface.getMatrix();
		// The pass bar is 3.1 by 0.6 button widths, moved to x margin and y 1.3 button widths; on
		// that board this is 372 by 72 at (12, 156).
		final MessageBubble bubble = new MessageBubble(this,
				buttonWidth * 3.1f, buttonWidth * 0.6f);
		bubble_transform.reset();
		bubble_transform.translate(0 + margin,
				buttonWidth * 1.3f);
		Transform.transformRect(bubble.bounds, bubble_transform);
		this.passBar = bubble;
		this.passBar.fillColor = 0xB162ACE0;

		final Transform status_transform = this.surface.getMatrix();
		// The status panel is 6 by 3.5 button heights, with the height truncated to int: 201.6 by
		// 117 at (48, 12) on that board.
		this.statusPanel = new SelectorCell(this, buttonHeight * 6,
				(int) (buttonHeight * 3.5));
		status_transform.reset();
		status_transform.translate(0 + buttonWidth * 0.4f,
				margin);
		Transform.transformRect(this.statusPanel.bounds, status_transform);
		this.statusPanel.selectedColor = 0x23000000;
		final Player[] players = this.game.getPlayers();
		// Without a player list the labels keep their earlier values; with one, players needs an
		// entry for each of the four seats.
		if (players != null) {
			for (int seat = 0; seat < this.seatLabels.length; seat++) {
				final Player player = players[seat];
				// Occupied seats get a label as wide as a full 13-card row; empty seats get the
				// button width.
				final float username_width = this.cardWidth + (this.cardWidth * .4f) * 12;
				final float height_space = this.cardHeight * .3f;
				final float username_x = 0 + +this.hands[seat].labelX;
				// Labels are 0.3 card heights tall and start 0.7 card heights below the hand's
				// top, so they overlap the lower edge of its cards; x comes from the labelX that
				// positionHand set.
				final float username_y = 0 + this.cardHeight + this.hands[seat].y - height_space;
				if (player != null) {
					String username = new String(
							player.getPlayerId());
					if (username.equals(this.game.getHostId())) {
						username += " (H)";
					}
					this.seatLabels[seat] = new TextCell(username, username_width, height_space);
				} else {
					this.seatLabels[seat] = new TextCell("EMPTY SEAT", buttonWidth, height_space);
				}
				final Transform label_transform = this.surface.getMatrix();
				final TextCell label = this.seatLabels[seat];
				label_transform.reset();
				label_transform.translate(0 + username_x,
						username_y);
				Transform.transformRect(label.bounds, label_transform);
			}
		}
	}

	/**
	 * Update Value of seat, name of players.
	 */
	public final void updateGameState() {
		final BoardData game_state = this.game.gamePlay.gameState;
		System.out.println("ptv, update_game_state, game_state " + game_state);

		// The viewer's seat, -1 for an observer, drives the screen order, which hands show their
		// faces and whether sounds play.
		final int my_seat = this.game.getMyPlayerIndex();

		if (my_seat < 0) {
			this.order.setFirstSeat(0);
		}
		else {
			this.order.setFirstSeat(my_seat);
		}

		// Disabled first so a panel from an earlier state takes no input; it is re-enabled only
		// for the next bidder.
		if (this.biddingPanel != null) {
			this.biddingPanel.setEnabled(false);
		}
		// Without a state the table is laid out empty, and no bidding, contract or sound handling
		// runs.
		if (game_state == null) {
			initHands();
			layoutHands();
			createButtons();
			this.surface.redraw();
			return;
		}

		int on_turn = -1;

		//1 Layout the cards
		this.handSet.load(game_state);
		// Hands are rebuilt after load so that layout, labels and hit areas follow the new deal;
		// createButtons also refreshes the seat labels from the player list.
		initHands();
		layoutHands();
		createButtons();
		// An observer sees all four hands; a seated viewer sees only their own, and the dummy is
		// opened further below.
		if (my_seat == -1) {
			this.handSet.seats[0].faceUp = true;
			this.handSet.seats[1].faceUp = true;
			this.handSet.seats[2].faceUp = true;
			this.handSet.seats[3].faceUp = true;
		} else {
			this.handSet.seats[my_seat].faceUp = true;
		}
		final int declarer = this.game.gamePlay.getDeclarer();

		int dummy = this.game.gamePlay.getDummy();

		this.contractPlayerPosition = BridgeConstants
				.seatLetter(declarer);

		this.contractDummyPosition = BridgeConstants
				.seatLetter(dummy);

		this.contractText = BridgeConstants
				.bidName(game_state.contract);

		// summaryPanel must already exist; layoutBoard creates it before its own call to this
		// method.
		this.summaryPanel.setCalls(game_state.bidding,
				game_state.opener);

		// With contract -1 the bidding branch runs; any other value takes the play branch.
		if (game_state.contract == -1) {
			final int next_bidder = BridgeConstants.getNextBidder(game_state);

			// Only the next bidder's view gets a bidding panel here. On a 1000-wide board, variant 0
			// puts it at x 700, 300 by 90; variant 1 puts it at x 600, 400 by 120.
			if (next_bidder == this.game.getMyPlayerIndex()) {
				if (this.variant == 0) {
					this.biddingPanel = new BidPanel(
							0 + this.boardWidth * 0.7f,
							0 + this.boardHeight * 0.67f,
							0 + this.boardWidth * 0.3f,
							0 + this.boardWidth * 0.3f * 0.3f);
				}
				if (this.variant == 1) {
					this.biddingPanel = new BidPanel(
							0 + this.boardWidth * 0.6f,
							0 + this.boardHeight * 0.45f,
							0 + this.boardWidth * 0.4f,
							0 + this.boardWidth * 0.4f * 0.3f);
				}
				this.biddingPanel.applyHistory(game_state.bidding);
				this.biddingPanel.setEnabled(true);
				// With no calls yet, the controller plays sound 3 and resets the table.
				if (game_state.bidding == null) {
					controller
							.playSound(3);
					this.controller.onResetTable();
				}
			}

			System.out.println("game_state.bidding: " + game_state.bidding);
			System.out.println("game.getBidTurn(game_state): " + next_bidder);
			System.out
					.println("bridge_game.getPlayerPosition(): " + this.game.getMyPlayerIndex());
			on_turn = next_bidder;
		} else {
			System.out.println("contract_player_position: " + declarer);
			System.out.println("contract_dummy_position: " + dummy);

			System.out.println("bridge_game.game_play.game_state.moves: " +
					this.game.gamePlay.gameState.moves);
			if (this.contractPlayerPosition == null) {
				throw new RuntimeException("contract_player_position_str == null");
			}

			final int next_player = this.game.gamePlay.getNextPlayer();
			// The dummy's hand is opened to every viewer once the state has a moves list.
			if (this.game.gamePlay.gameState.moves != null) {
				this.handSet.seats[dummy].faceUp = true;
			}
			if (my_seat == dummy) {
				this.handSet.seats[0].faceUp = true;
				this.handSet.seats[1].faceUp = true;
				this.handSet.seats[2].faceUp = true;
				this.handSet.seats[3].faceUp = true;
			}
			final int card_count = BridgeConstants
					.countPlayedCards(this.game.gamePlay.gameState);
			// Sound 4 plays only when more cards are played than at the last update, so repeated
			// updates of one position do not repeat it.
			if (this.playedCount < card_count) {
				this.controller.playSound(4);
			}
			this.playedCount = card_count;
			on_turn = next_player;
		}
		boolean my_turn = false;
		// Sound 5 plays when it is this viewer's turn, except for the dummy's player.
		my_turn = (on_turn == my_seat);
		// dummy is read before the branch, so this also silences sound 5 for the dummy's player
		// during bidding.
		if (my_seat == dummy) {
			my_turn = false;
		}

		if (my_turn) {
			this.controller.playSound(5);
		}

		System.out.println("zzzzzzzzzzPTV, update_game_state, on_turn " + on_turn);
		this.surface.redraw();
	}

	/**
	 * Cards played as of the last play-phase update. Only that branch writes it, so it keeps its
	 * value through bidding and null-state updates.
	 */
	int playedCount;

	/**
	 * Routes a touch to the viewer's own hand, and for the declarer also to the dummy's hand.
	 * Touches from the dummy's player and from observers are ignored, and each handleClick changes
	 * only the hand it is given.
	 */
	public final void handleTouch(float x, float y) {
		final int contract_player_index = this.game.gamePlay.getDeclarer();

		final int dummy_position = this.game.gamePlay.getDummy();

		final int my_seat = this.game.getMyPlayerIndex();

		if (my_seat != dummy_position && my_seat != -1) {
			final HandState hand = this.hands[my_seat];
			handleClick(hand, x, y, my_seat);
			if (my_seat == contract_player_index) {
				// the declarer also plays from the dummy's hand
				handleClick(this.hands[dummy_position], x, y, dummy_position);
			}
		}
	}

	int feltColor = 0xff127a01;
	public Surface surface;

	int highlightColor = 0xffffff00;

	/**
	 * Draws in layers: hands, center outline, buttons and labels, board outline, trick cards,
	 * status panel, call summary, then the enabled bidding panel on top. It reads the rectangles,
	 * panels and buttons that layoutBoard creates, and synchronized means two onDraw calls on one
	 * view cannot run at once.
	 */
	@Override
	public final synchronized void onDraw(Graphics c) {
		c.setColor(0xFFFFFFFF);

		// Throws if initHands has not filled the array; the check covers only seat 0.
		if (this.hands == null) {
			throw new RuntimeException("hands == null");
		}

		if (this.hands[0] == null) {
			throw new RuntimeException("hands[HandPositions.BOTTOM] == null");
		}

		this.painting = true;
		drawHand(c, this.hands[0]);
		drawHand(c, this.hands[1]);
		drawHand(c, this.hands[2]);
		drawHand(c, this.hands[3]);

		c.setColor(0xFFFFFFFF);
		c.drawRect(centerRect);

		drawBoard(c);

		//outline
		c.drawRect(boardRect);

		drawTrickCards(c);

		{
			final SelectorCell panel = this.statusPanel;
			final float radius_x = 0.01f * panel.width;
			final float radius_y = 0.01f * panel.width;
			final int color = c.getColor();
			c.setColor(panel.selectedColor);
			c.fillRoundRect(panel.bounds, radius_x, radius_y);

			c.setColor(0xFFFFFFFF);
			c.setColor(color);
		}

		// drawing the text inside the panel.
		if (this.game.gamePlay.gameState != null) {
			final SelectorCell panel = this.statusPanel;
			final float text_x = panel.bounds.left;
			// Status lines are spaced 1.4 times the current text size, which drawBoard last set
			// from a seat label's height when labels exist.
			final float text_y_gap = c.getTextSize() * 1.4f;
			final float first_text_y = panel.bounds.top + text_y_gap;
			c.setColor(0xFFFF0000);
			// The opener is rotated before the lookup: opener 1 gives 0, and opener 0 gives 3.
			final int database_index = (this.game.gamePlay.gameState.opener + 3) % 4;
			final int player_index = BridgeConstants.toPlayerIndex(database_index);
			c.drawText("VULN: " + BridgeConstants.VULNERABILITY_NAMES[player_index],
					text_x, first_text_y);
			c.setColor(0xFFFFFFFF);
			int ns_tricks = 0;
			int ew_tricks = 0;
			// Trick counts stay 0 until a contract exists; EW is the total trick count minus NS.
			if (this.game.gamePlay.gameState.contract >= 0) {
				ns_tricks = this.game.gamePlay.countNorthSouthTricks();
				ew_tricks = this.game.gamePlay.getTrickCount() - ns_tricks;
			}
			c.drawText("NS tricks: " + ns_tricks,
					text_x, first_text_y + text_y_gap);
			c.drawText("EW tricks: " + ew_tricks,
					text_x, first_text_y + text_y_gap + text_y_gap);
			c.drawText("NS imps: " + this.game.scoreTracker.formatNsScore(),
					text_x, first_text_y + text_y_gap + text_y_gap + text_y_gap);

			c.drawText("EW imps: " + this.game.scoreTracker.formatEwScore(),
					text_x, first_text_y + text_y_gap + text_y_gap + text_y_gap + text_y_gap);
		}
		// The summary's pending call is the level digit from an enabled bidding panel, with
		// selectedLevel 0 to 6 giving 1 to 7, or null otherwise; for example, selectedLevel 2
		// shows 3.
		this.summaryPanel.currentCall = null;
		if (this.biddingPanel != null && this.biddingPanel.isEnabled()) {
			if (this.biddingPanel.selectedLevel >= 0) {
				if (this.biddingPanel.selectedLevel < 7) {
					this.summaryPanel.currentCall =
							"" + (this.biddingPanel.selectedLevel + 1);
				}
			}
		}
		/**
		 * Call History.
		 */
		this.summaryPanel.draw(c);

		if (this.biddingPanel != null) {
			if (this.biddingPanel.isEnabled()) {
				this.biddingPanel.draw(c);
			}
		}
		this.painting = false;
	}

	/**
	 * Entry point that has to run before any drawing or touch: it stores the board size and
	 * surface, registers this view for onDraw and builds every layout value the other methods
	 * read.
	 */
	public final void layoutBoard(
			Surface surface, float width, float height) {

		this.boardWidth = width;
		this.boardHeight = height;

		this.surface = surface;
		this.surface.setCallback(this);

		this.cardTransform = this.surface.getMatrix();

		this.boardRect = new FloatRect(0, 0, (int) width, (int) height);

		float cw = this.boardRect.getWidth();
		float smaller_edge = cw;

		// Cards are sized so that two 13-card rows of 5.8 card widths each fill 80% of the width:
		// a 1000-wide board gives cardWidth 800 / 11.6, about 68.97, and cardHeight about 103.45.
		float gap = smaller_edge * 0.2f;
		cw = smaller_edge - gap;
		final float biggest_step = cw / 11.6f;
		System.out.println("wwwwwwwwww: " + biggest_step);
		this.cardWidth = biggest_step;
		this.cardHeight = biggest_step * 1.5f;
		this.padding = gap;

		// The center is a square whose side is padding, 20% of the width, in both dimensions; on a
		// 1000 by 700 board it spans x 400 to 600 and y 250 to 450.
		final float center_width = this.padding;
		final float center_height = this.padding;

		final float center_left = this.boardRect.left + ((this.boardRect.getWidth() - center_width) * 0.5f);
		final float center_top = this.boardRect.top + ((this.boardRect.getHeight() - center_height) * 0.5f);
		this.centerRect = new FloatRect(center_left, center_top, center_left + center_width, center_top + center_height);

		final Point bottom = new Point();
		final Point left = new Point();
		final Point top = new Point();
		final Point right = new Point();

		final FloatRect center = this.centerRect;

		final float half_card_x = center.getWidth() * 0.5f;
		final float half_card_y = center.getHeight() * 0.5f;
		{
			final float next_card_step_x = cardWidth * 0.5f;
			final float next_card_step_y = cardHeight * 0.5f;

			// Trick positions touch the center's edges and are centered along them; on that board
			// bottom and top are at x about 465.5, left at x 400 and right at x about 531.
			bottom.x = center.left + half_card_x - next_card_step_x;
			bottom.y = center.bottom - this.cardHeight;
			
			left.x = center.left;
			left.y = center.top + half_card_y - next_card_step_y;

			top.x = center.left + half_card_x - next_card_step_x;
			top.y = center.top;

			right.x = center.right - this.cardWidth;
			right.y = center.top + half_card_y - next_card_step_y;
		}
		this.seatPoints = new Point[] {
				bottom, left, top, right };
		// layoutHands must run before createButtons, which places the seat labels from each hand's
		// labelX and y.
		layoutHands();
		{
			createButtons();
		}
		cw = this.boardWidth;
		final float summary_width = (cw * 0.2f);
		{
			this.summaryPanel = new BiddingTable(
					game,
					0 + summary_width,
					0 + summary_width * 1.2f);
		}
		updateGameState();
	}

	public BidButton redealButton;

}
