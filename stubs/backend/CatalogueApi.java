// Part of the backend replacement (stubs/backend): catalogue: home, destinations, search, flash screen, operation AD, version check, settings.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obririx.api.business.protobuf.AddAirportRequest;
import com.obririx.api.business.protobuf.AddCityRequest;
import com.obririx.api.business.protobuf.AddressItem;
import com.obririx.api.business.protobuf.AddressListRequest;
import com.obririx.api.business.protobuf.AddressListResponse;
import com.obririx.api.business.protobuf.Airport;
import com.obririx.api.business.protobuf.AirportListRequest;
import com.obririx.api.business.protobuf.AirportListResponse;
import com.obririx.api.business.protobuf.AllContinentsDestinations;
import com.obririx.api.business.protobuf.AllDestinations;
import com.obririx.api.business.protobuf.CircleInfoItem;
import com.obririx.api.business.protobuf.CommentTag;
import com.obririx.api.business.protobuf.CommentTagResponse;
import com.obririx.api.business.protobuf.Continent;
import com.obririx.api.business.protobuf.ContinentDestinations;
import com.obririx.api.business.protobuf.Destination;
import com.obririx.api.business.protobuf.DestinationBanner;
import com.obririx.api.business.protobuf.DestinationCategory;
import com.obririx.api.business.protobuf.DestinationDetailRequest;
import com.obririx.api.business.protobuf.DestinationDetailResponse;
import com.obririx.api.business.protobuf.DestinationDetailSection;
import com.obririx.api.business.protobuf.DestinationGuide;
import com.obririx.api.business.protobuf.DestinationItem;
import com.obririx.api.business.protobuf.DestinationItemType;
import com.obririx.api.business.protobuf.DestinationJourney;
import com.obririx.api.business.protobuf.DestinationJourneyType;
import com.obririx.api.business.protobuf.DestinationOperation;
import com.obririx.api.business.protobuf.DestinationSection;
import com.obririx.api.business.protobuf.DestinationType;
import com.obririx.api.business.protobuf.FilterConditionType;
import com.obririx.api.business.protobuf.FilterItem;
import com.obririx.api.business.protobuf.FilterItemListRequest;
import com.obririx.api.business.protobuf.FilterItemListResponse;
import com.obririx.api.business.protobuf.FlashScreen;
import com.obririx.api.business.protobuf.GetSettingRequest;
import com.obririx.api.business.protobuf.GetSettingResponse;
import com.obririx.api.business.protobuf.Guide;
import com.obririx.api.business.protobuf.GuideJournal;
import com.obririx.api.business.protobuf.GuideJournalListRequest;
import com.obririx.api.business.protobuf.GuideJournalListResponse;
import com.obririx.api.business.protobuf.HomeData;
import com.obririx.api.business.protobuf.HomeDestination;
import com.obririx.api.business.protobuf.HomeGuide;
import com.obririx.api.business.protobuf.HomeItem;
import com.obririx.api.business.protobuf.HomeItemType;
import com.obririx.api.business.protobuf.HomeJournal;
import com.obririx.api.business.protobuf.HomeJourney;
import com.obririx.api.business.protobuf.HomeJourneyType;
import com.obririx.api.business.protobuf.HomeOperation;
import com.obririx.api.business.protobuf.HomeSection;
import com.obririx.api.business.protobuf.HomeTopic;
import com.obririx.api.business.protobuf.HotDestination;
import com.obririx.api.business.protobuf.ItineraryTemplate;
import com.obririx.api.business.protobuf.Journey;
import com.obririx.api.business.protobuf.JourneyType;
import com.obririx.api.business.protobuf.MapAddressItem;
import com.obririx.api.business.protobuf.MapAddressListRequest;
import com.obririx.api.business.protobuf.MapAddressListResponse;
import com.obririx.api.business.protobuf.OperationAD;
import com.obririx.api.business.protobuf.OperationADPullRequest;
import com.obririx.api.business.protobuf.PoiPlaceType;
import com.obririx.api.business.protobuf.PoiTrafficType;
import com.obririx.api.business.protobuf.Role;
import com.obririx.api.business.protobuf.SearchKeywordRequest;
import com.obririx.api.business.protobuf.SearchRecommendData;
import com.obririx.api.business.protobuf.SearchRecommendSection;
import com.obririx.api.business.protobuf.SearchRecommendation;
import com.obririx.api.business.protobuf.SystemAccount;
import com.obririx.api.business.protobuf.SystemImTopItemResponse;
import com.obririx.api.business.protobuf.Topic;
import com.obririx.api.business.protobuf.TopicList;
import com.obririx.api.business.protobuf.TopicRequest;
import com.obririx.api.business.protobuf.TrafficInfo;
import com.obririx.api.business.protobuf.TrafficInfoRequest;
import com.obririx.api.business.protobuf.TravelStory;
import com.obririx.api.business.protobuf.UpdateItineraryTemplateResponse;
import com.obririx.api.business.protobuf.User;
import com.obririx.api.business.protobuf.VersionCheckReq;
import com.obririx.api.business.protobuf.VersionCheckResp;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okio.ByteString;

public final class CatalogueApi {
    private final BackendServer server;
    /** Countries (with their cities) by continent, as the seed gives them plus the cities added. */
    private final List<Place> countries = new ArrayList<>();
    private final List<Airport> airports = new ArrayList<>();
    private long nextCityId = 10001;
    private int nextAirportId = 1001;
    /** The version on offer: number, description, download file and the lowest version still served. */
    private String latestVersion;
    private String versionDescription;
    private String versionUrl;
    private String minVersion;

    /** A country or a city of the catalogue. */
    private static final class Place {
        long id;
        long parentId;
        String nameCn;
        String nameEn;
        String imgUrl;
        String intro;
        boolean hot;
        Continent continent;
        final List<Place> cities = new ArrayList<>();
    }

    CatalogueApi(BackendServer server) {
        this.server = server;
        for (JsonElement c : seed().getAsJsonArray("continents")) {
            Continent continent = Continent.valueOf(c.getAsJsonObject().get("continent").getAsString());
            for (JsonElement country : c.getAsJsonObject().getAsJsonArray("countries")) {
                Place place = place(country.getAsJsonObject(), 0, continent);
                for (JsonElement city : country.getAsJsonObject().getAsJsonArray("cities")) {
                    place.cities.add(place(city.getAsJsonObject(), place.id, continent));
                }
                countries.add(place);
            }
        }
        for (JsonElement a : seed().getAsJsonArray("airports")) {
            airports.add(CatalogueJson.message(a, Airport.class, server));
        }
        JsonObject version = seed().getAsJsonObject("version");
        latestVersion = version.get("versionNumber").getAsString();
        versionDescription = version.get("description").getAsString();
        versionUrl = version.get("url").getAsString();
        minVersion = version.get("minVersion").getAsString();

        server.on("/app/home/v2/withActionUrl/v3", this::home);
        server.on("/app/getFlashScreen", this::flashScreen);
        server.on("/app/operationAD/pull", this::operationAd);
        server.on("/app/version/check", this::versionCheck);
        server.on("/app/getSettings", this::settings);
        server.on("/app/dest/all", this::allDestinations);
        server.on("/app/dest/list", this::allDestinations);
        server.on("/app/dest/tree/v2", this::destinationTree);
        server.on("/app/dest/getDestination", this::destinationByKeyword);
        server.on("/app/v2/searchRecommendation", this::recommendSearch);
        server.on("/app/destination/detail", this::destinationDetail);
        server.on("/app/filter/itemList", this::filterList);
        server.on("/app/topic/list", this::topicList);
        server.on("/app/guideJournal/list", this::journalList);
        server.on("/app/comment/getAllCommentTag", this::commentTags);
        server.on("/app/user/getImTopItem", this::imTopItems);
        server.on("/app/itinerary/updateItineraryTemplate", this::itineraryTemplates);
        server.on("/app/airport/list", this::airportList);
        server.on("/app/destination/addAirport", this::addAirport);
        server.on("/app/destination/addCity", this::addCity);
        server.on("/app/poi/place/around/v2", this::poiList);
        server.on("/app/poi/place/googleSearch", this::placeSearch);
        server.on("/app/poi/place/trafficDetail", this::trafficDetail);
    }

    private static Place place(JsonObject o, long parentId, Continent continent) {
        Place p = new Place();
        p.id = o.get("id").getAsLong();
        p.parentId = parentId;
        p.nameCn = o.get("nameCn").getAsString();
        p.nameEn = o.get("nameEn").getAsString();
        p.imgUrl = o.get("imgUrl").getAsString();
        p.intro = o.has("intro") ? o.get("intro").getAsString() : "";
        p.hot = o.get("hot").getAsBoolean();
        p.continent = continent;
        return p;
    }

    // ---- called by the other modules and by tests ----

    /** A country or city as the app's Destination (a country with its cities), or null. */
    public synchronized Destination destination(long id) {
        Place place = find(id);
        return place == null ? null : destination(place, true);
    }

    /** The country of a city (a country's own id for a country), or 0 when there is none. */
    public synchronized long countryOf(long id) {
        Place place = find(id);
        return place == null ? 0 : place.parentId == 0 ? place.id : place.parentId;
    }

    /** The cities of a destination: a country's cities, a city itself. */
    public synchronized List<Long> citiesOf(long id) {
        List<Long> ids = new ArrayList<>();
        Place place = find(id);
        if (place != null && place.parentId == 0) {
            for (Place city : place.cities) {
                ids.add(city.id);
            }
        } else if (place != null) {
            ids.add(place.id);
        }
        return ids;
    }

    /**
     * What a filter item of FilterList tests ("sex", "language" for guides; "journeyType",
     * "price" for journeys), or null for an unknown item.
     */
    public String filterField(int itemId, boolean guide) {
        for (JsonElement item : seed().getAsJsonObject("filters").getAsJsonArray(guide ? "guide" : "journey")) {
            if (item.getAsJsonObject().get("id").getAsInt() == itemId) {
                return item.getAsJsonObject().get("field").getAsString();
            }
        }
        return null;
    }

    /** An order itinerary template (of UpdateItineraryTemplate), or null. */
    public ItineraryTemplate itineraryTemplate(int id) {
        for (JsonElement t : seed().getAsJsonArray("itineraryTemplates")) {
            if (t.getAsJsonObject().get("id").getAsInt() == id) {
                return CatalogueJson.message(t, ItineraryTemplate.class, server);
            }
        }
        return null;
    }

    /** Offers a new version of the app, as an operator publishing a release does. */
    public synchronized void publishVersion(String versionNumber, String description, boolean force) {
        if (force) {
            minVersion = versionNumber;
        }
        latestVersion = versionNumber;
        versionDescription = description;
    }

    private Place find(long id) {
        for (Place country : countries) {
            if (country.id == id) {
                return country;
            }
            for (Place city : country.cities) {
                if (city.id == id) {
                    return city;
                }
            }
        }
        return null;
    }

    private Destination destination(Place place, boolean withCities) {
        List<Destination> children = new ArrayList<>();
        if (withCities) {
            for (Place city : place.cities) {
                children.add(destination(city, false));
            }
        }
        boolean country = place.parentId == 0;
        return new Destination.Builder().id(place.id).nameCn(place.nameCn).nameEn(place.nameEn)
                .destinationType(country ? DestinationType.COUNTRY : DestinationType.CITY)
                .imgUrl(CatalogueJson.url(place.imgUrl, server)).children(children).hasDetail(country)
                .parentId(place.parentId).build();
    }

    // ---- start: flash screen, operation AD, version, settings ----

    private Message flashScreen(Call call) {
        return CatalogueJson.message(seed().get("flashScreen"), FlashScreen.class, server);
    }

    /** The newest AD that the app has not been given yet (its cached one has lastId), or none. */
    private Message operationAd(Call call) throws IOException {
        int lastId = call.request.data == null ? 0 : call.payload(OperationADPullRequest.ADAPTER).lastId;
        OperationAD newest = null;
        for (OperationAD ad : CatalogueJson.messages(seed().get("operationAds"), OperationAD.class, server)) {
            if (ad.id > lastId && (newest == null || ad.id > newest.id)) {
                newest = ad;
            }
        }
        return newest == null ? null : newest.newBuilder().pullTime(System.currentTimeMillis() / 1000).build();
    }

    private synchronized Message versionCheck(Call call) throws IOException {
        String version = call.payload(VersionCheckReq.ADAPTER).versionNumber;
        if (compareVersions(version, latestVersion) >= 0) {
            return null; // up to date: the app shows that there is nothing new
        }
        return new VersionCheckResp(latestVersion, versionDescription, compareVersions(version, minVersion) < 0,
                CatalogueJson.url(versionUrl, server));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The settings JSON; an app that already holds this version gets none (it keeps its copy). */
    private Message settings(Call call) throws IOException {
        String version = seed().get("settingVersion").getAsString();
        String has = call.request.data == null ? null : call.payload(GetSettingRequest.ADAPTER).version;
        return new GetSettingResponse(version.equals(has) ? "" : seed().get("settings").toString(), version);
    }

    // ---- destinations ----

    private synchronized Message allDestinations(Call call) {
        List<ContinentDestinations> list = new ArrayList<>();
        for (Continent continent : Continent.values()) {
            List<Destination> inContinent = new ArrayList<>();
            for (Place country : countries) {
                if (country.continent == continent) {
                    inContinent.add(destination(country, true));
                }
            }
            if (!inContinent.isEmpty()) {
                list.add(new ContinentDestinations(continent, inContinent));
            }
        }
        return new AllContinentsDestinations(list);
    }

    /**
     * Categories: the hot places first, then one per continent with a section per country. Countries
     * carry their cities (the airport search picks a city of a country).
     */
    private synchronized Message destinationTree(Call call) {
        List<DestinationCategory> categories = new ArrayList<>();
        List<Destination> hotCountries = new ArrayList<>();
        List<Destination> hotCities = new ArrayList<>();
        for (Place country : countries) {
            if (country.hot) {
                hotCountries.add(destination(country, true));
            }
            for (Place city : country.cities) {
                if (city.hot) {
                    hotCities.add(destination(city, false));
                }
            }
        }
        List<DestinationSection> hot = new ArrayList<>();
        hot.add(new DestinationSection("热门国家", hotCountries));
        hot.add(new DestinationSection("热门城市", hotCities));
        categories.add(new DestinationCategory("热门", hot));
        JsonObject names = seed().getAsJsonObject("continentNames");
        for (Continent continent : Continent.values()) {
            List<DestinationSection> sections = new ArrayList<>();
            for (Place country : countries) {
                if (country.continent == continent) {
                    List<Destination> places = new ArrayList<>();
                    places.add(destination(country, true));
                    for (Place city : country.cities) {
                        places.add(destination(city, false));
                    }
                    sections.add(new DestinationSection(country.nameCn, places));
                }
            }
            if (!sections.isEmpty()) {
                categories.add(new DestinationCategory(names.get(continent.name()).getAsString(), sections));
            }
        }
        return new AllDestinations(categories, CatalogueJson.url(seed().get("destinationHeader").getAsString(), server));
    }

    /** The destination a search word names: an exact name first, else the first whose name has it. */
    private synchronized Message destinationByKeyword(Call call) throws IOException {
        String keyword = call.payload(SearchKeywordRequest.ADAPTER).keyword;
        keyword = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return null;
        }
        Place partly = null;
        for (Place country : countries) {
            List<Place> places = new ArrayList<>();
            places.add(country);
            places.addAll(country.cities);
            for (Place p : places) {
                String cn = p.nameCn.toLowerCase(Locale.ROOT);
                String en = p.nameEn.toLowerCase(Locale.ROOT);
                if (cn.equals(keyword) || en.equals(keyword)) {
                    return destination(p, true);
                }
                if (partly == null && (cn.contains(keyword) || en.contains(keyword))) {
                    partly = p;
                }
            }
        }
        return partly == null ? null : destination(partly, true);
    }

    private Message recommendSearch(Call call) {
        List<SearchRecommendation> places = new ArrayList<>();
        synchronized (this) {
            for (Place country : countries) {
                if (country.hot) {
                    places.add(new SearchRecommendation.Builder().name(country.nameCn).build());
                }
                for (Place city : country.cities) {
                    if (city.hot) {
                        places.add(new SearchRecommendation.Builder().name(city.nameCn).build());
                    }
                }
            }
        }
        List<SearchRecommendation> topics = new ArrayList<>();
        for (Topic topic : topics()) {
            topics.add(new SearchRecommendation.Builder().name(topic.name).actionUrl(topic.actionUrl).build());
        }
        List<SearchRecommendSection> sections = new ArrayList<>();
        sections.add(new SearchRecommendSection.Builder().title("热门目的地").searchRecommendations(places).build());
        sections.add(new SearchRecommendSection.Builder().title("热门专题").searchRecommendations(topics)
                .moreTip("全部专题").moreTipActionUrl("inner://topic_list").build());
        return new SearchRecommendData(sections);
    }

    /**
     * A destination's page: on page 1 its banner, journey types, cities, guides, topics, journals and
     * the guides' circle posts; each page also carries its share of the destination's journeys.
     */
    private Message destinationDetail(Call call) throws IOException {
        DestinationDetailRequest request = call.payload(DestinationDetailRequest.ADAPTER);
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        long id = request.destinationId == null ? 0 : request.destinationId;
        Place place;
        List<Place> cities;
        synchronized (this) {
            place = find(id);
            if (place == null) {
                throw ApiException.refuse("目的地不存在");
            }
            cities = place.parentId == 0 ? new ArrayList<>(place.cities) : new ArrayList<>();
        }
        List<DestinationDetailSection> sections = new ArrayList<>();
        if (pageNo == 1) {
            List<String> images = new ArrayList<>();
            images.add(CatalogueJson.url(place.imgUrl, server));
            for (Place city : cities) {
                images.add(CatalogueJson.url(city.imgUrl, server));
            }
            sections.add(section(1, null, DestinationItemType.COUNTRY_ITEM_TYPE_BANNER, DestinationBanner.ADAPTER,
                    list(new DestinationBanner((int) place.id, place.nameCn, place.intro, images))));
            List<DestinationJourneyType> types = new ArrayList<>();
            for (JsonElement t : seed().getAsJsonObject("home").getAsJsonArray("journeyTypes")) {
                HomeJourneyType type = CatalogueJson.message(t, HomeJourneyType.class, server);
                types.add(new DestinationJourneyType(JourneyType.fromValue(type.journeyType), type.name, type.imgUrl, null));
            }
            sections.add(section(2, "玩法类型", DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY_TYPE, DestinationJourneyType.ADAPTER, types));
            if (!cities.isEmpty()) {
                List<HotDestination> hot = new ArrayList<>();
                for (Place city : cities) {
                    hot.add(new HotDestination(city.id, city.nameCn));
                }
                sections.add(section(3, "热门城市", DestinationItemType.COUNTRY_ITEM_TYPE_HOT_DESTINATION, HotDestination.ADAPTER, hot));
            }
            List<DestinationGuide> guides = new ArrayList<>();
            List<Long> guideIds = new ArrayList<>();
            for (Guide guide : server.guides.guides(id)) {
                guides.add(server.guides.destinationGuide(guide));
                guideIds.add(guide.id);
            }
            if (!guides.isEmpty()) {
                sections.add(section(4, "当地达人", DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE, DestinationGuide.ADAPTER, guides)
                        .newBuilder().moreTip("更多达人").moreTipActionUrl("inner://guideList?destinationId=" + id
                                + "&destinationName=" + place.nameCn).build());
            }
            long country = countryOf(id);
            List<DestinationOperation> operations = new ArrayList<>();
            for (JsonElement t : seed().getAsJsonArray("topics")) {
                if (t.getAsJsonObject().get("destinationId").getAsLong() == country) {
                    Topic topic = CatalogueJson.message(t, Topic.class, server);
                    operations.add(new DestinationOperation(topic.imgUrl, topic.name, null, topic.actionUrl));
                }
            }
            if (!operations.isEmpty()) {
                sections.add(section(6, "专题", DestinationItemType.COUNTRY_ITEM_TYPE_OPERATION, DestinationOperation.ADAPTER, operations));
            }
            List<TravelStory> stories = new ArrayList<>();
            for (JsonElement j : seed().getAsJsonArray("journals")) {
                if (j.getAsJsonObject().get("destinationId").getAsLong() == country) {
                    GuideJournal journal = CatalogueJson.message(j, GuideJournal.class, server);
                    stories.add(new TravelStory(journal.title, journal.imgUrl, journal.actionUrl));
                }
            }
            if (!stories.isEmpty()) {
                sections.add(section(8, "达人游记", DestinationItemType.COUNTRY_ITEM_TYPE_TRAVEL_STORY, TravelStory.ADAPTER, stories));
            }
            List<CircleInfoItem> posts = server.social.postsOf(call.userId(), guideIds, 3);
            if (!posts.isEmpty()) {
                sections.add(section(9, "达人动态", DestinationItemType.COUNTRY_ITEM_TYPE_GUIDE_CIRCLE, CircleInfoItem.ADAPTER, posts));
            }
        }
        // Each page carries the next journeys of the destination (JourneyApi), newest first.
        List<Journey> journeys = server.journeys.publishedJourneys(null, id);
        int size = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        List<DestinationJourney> items = new ArrayList<>();
        for (Journey journey : page(journeys, pageNo, size)) {
            Guide guide = journey.guide;
            items.add(new DestinationJourney.Builder().id(journey.id).name(journey.name).imgUrl(journey.imgUrl)
                    .actionUrl(journey.actionUrl).displayPrice(journey.displayPrice).type(JourneyType.fromValue(journey.type))
                    .typeName(journey.typeName).address(journey.address).commentCountStr(journey.commentCount + "条评价")
                    .guideAvatar(guide == null ? null : guide.avatar).guideId(guide == null ? null : guide.id)
                    .commentStar(journey.commentStars).build());
        }
        if (!items.isEmpty()) {
            sections.add(section(5, pageNo == 1 ? "当地玩法" : null, DestinationItemType.COUNTRY_ITEM_TYPE_JOURNEY,
                    DestinationJourney.ADAPTER, items).newBuilder().moreTip(pageNo == 1 ? "全部玩法" : null)
                    .moreTipActionUrl(pageNo == 1 ? "inner://destination?destinationId=" + id + "&destinationName=" + place.nameCn : null).build());
        }
        return new DestinationDetailResponse(sections, journeys.size() > pageNo * size, pageNo);
    }

    private static <T> List<T> list(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private static <M> DestinationDetailSection section(int id, String title, DestinationItemType type,
                                                        ProtoAdapter<M> adapter, List<M> items) {
        List<DestinationItem> encoded = new ArrayList<>();
        for (M item : items) {
            encoded.add(new DestinationItem(type, ByteString.of(adapter.encode(item))));
        }
        return new DestinationDetailSection.Builder().id(id).title(title).destinationItems(encoded).build();
    }

    // ---- lists of the catalogue ----

    private Message filterList(Call call) throws IOException {
        FilterItemListRequest request = call.payload(FilterItemListRequest.ADAPTER);
        boolean guide = request.type == FilterConditionType.FILTER_CONDITION_TYPE_GUIDE;
        return new FilterItemListResponse(CatalogueJson.messages(
                seed().getAsJsonObject("filters").get(guide ? "guide" : "journey"), FilterItem.class, server));
    }

    private List<Topic> topics() {
        return CatalogueJson.messages(seed().get("topics"), Topic.class, server);
    }

    private Message topicList(Call call) throws IOException {
        TopicRequest request = call.payload(TopicRequest.ADAPTER);
        List<Topic> topics = topics();
        // TopicListService counts its pages from 0.
        int pageNo = (request.pageNo == null || request.pageNo < 0 ? 0 : request.pageNo) + 1;
        int size = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        return new TopicList(page(topics, pageNo, size), topics.size() > pageNo * size, pageNo);
    }

    private Message journalList(Call call) throws IOException {
        GuideJournalListRequest request = call.payload(GuideJournalListRequest.ADAPTER);
        List<GuideJournal> journals = CatalogueJson.messages(seed().get("journals"), GuideJournal.class, server);
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int size = request.pageSize == null || request.pageSize < 1 ? 10 : request.pageSize;
        return new GuideJournalListResponse(page(journals, pageNo, size), journals.size() > pageNo * size, pageNo);
    }

    private static <T> List<T> page(List<T> all, int pageNo, int size) {
        return new ArrayList<>(all.subList(Math.min(all.size(), (pageNo - 1) * size), Math.min(all.size(), pageNo * size)));
    }

    private Message commentTags(Call call) {
        return new CommentTagResponse(CatalogueJson.messages(seed().get("commentTags"), CommentTag.class, server));
    }

    /** The system accounts of the seed, and the service users' IM accounts pinned on top. */
    private Message imTopItems(Call call) {
        List<String> stick = new ArrayList<>();
        for (User user : server.accounts.users()) {
            if (user.role == Role.ROLE_SERVICE) {
                stick.add(String.valueOf(user.id));
            }
        }
        return new SystemImTopItemResponse(CatalogueJson.messages(seed().get("imSystemAccounts"), SystemAccount.class, server), stick);
    }

    private Message itineraryTemplates(Call call) {
        return new UpdateItineraryTemplateResponse(CatalogueJson.messages(seed().get("itineraryTemplates"),
                ItineraryTemplate.class, server), seed().get("itineraryTemplateVersion").getAsString());
    }

    // ---- airports and cities ----

    /** The airports of a city (or of every city of a country). */
    private synchronized Message airportList(Call call) throws IOException {
        Long id = call.payload(AirportListRequest.ADAPTER).cityId;
        List<Long> cities = citiesOf(id == null ? 0 : id);
        List<Airport> list = new ArrayList<>();
        for (Airport airport : airports) {
            if (cities.contains(airport.cityId)) {
                list.add(airport);
            }
        }
        return new AirportListResponse(list);
    }

    private synchronized Message addAirport(Call call) throws IOException {
        call.requireUser();
        AddAirportRequest request = call.payload(AddAirportRequest.ADAPTER);
        String name = request.airportName == null ? "" : request.airportName.trim();
        Place city = request.cityId == null ? null : find(request.cityId);
        if (city == null || city.parentId == 0) {
            throw ApiException.refuse("请选择城市");
        }
        if (name.isEmpty()) {
            throw ApiException.refuse("请输入机场名称");
        }
        for (Airport airport : airports) {
            if (airport.cityId == city.id && (name.equals(airport.nameCn) || name.equalsIgnoreCase(airport.nameEn))) {
                return airport;
            }
        }
        Airport airport = new Airport.Builder().id(nextAirportId++).nameCn(name).nameEn(name).cityId(city.id).build();
        airports.add(airport);
        return airport;
    }

    private synchronized Message addCity(Call call) throws IOException {
        call.requireUser();
        AddCityRequest request = call.payload(AddCityRequest.ADAPTER);
        Place country = request.countryId == null ? null : find(request.countryId);
        String cn = request.cityCnName == null ? "" : request.cityCnName.trim();
        String en = request.cityEnName == null ? "" : request.cityEnName.trim();
        if (country == null || country.parentId != 0) {
            throw ApiException.refuse("请选择国家");
        }
        if (cn.isEmpty()) {
            throw ApiException.refuse("请输入城市中文名");
        }
        for (Place city : country.cities) {
            if (city.nameCn.equals(cn)) {
                return destination(city, false);
            }
        }
        Place city = new Place();
        city.id = nextCityId++;
        city.parentId = country.id;
        city.nameCn = cn;
        city.nameEn = en;
        city.imgUrl = country.imgUrl;
        city.intro = "";
        city.continent = country.continent;
        country.cities.add(city);
        return destination(city, false);
    }

    // ---- places ----

    /** The seed's places, nearest to the given point first. */
    private Message poiList(Call call) throws IOException {
        AddressListRequest request = call.payload(AddressListRequest.ADAPTER);
        double lat = request.latitude == null ? 0 : request.latitude;
        double lng = request.longitude == null ? 0 : request.longitude;
        List<JsonObject> places = places();
        places.sort(Comparator.comparingDouble(p -> distanceKm(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
        int pageNo = request.pageNo == null || request.pageNo < 1 ? 1 : request.pageNo;
        int size = request.pageSize == null || request.pageSize < 1 ? 20 : request.pageSize;
        List<AddressItem> items = new ArrayList<>();
        for (JsonObject p : page(places, pageNo, size)) {
            Destination city = destination(p.get("cityId").getAsLong());
            items.add(new AddressItem(p.get("name").getAsString(), city == null ? "" : city.nameCn,
                    p.get("detailAddress").getAsString(), p.get("placeId").getAsString()));
        }
        return new AddressListResponse(items, places.size() > pageNo * size, pageNo);
    }

    /** Places of a city (or country) by type and word; nextPageToken is where the next page starts. */
    private Message placeSearch(Call call) throws IOException {
        MapAddressListRequest request = call.payload(MapAddressListRequest.ADAPTER);
        String word = request.keyWord == null ? "" : request.keyWord.trim();
        List<Long> cities = request.cityId == null || request.cityId == 0 ? null : citiesOf(request.cityId);
        PoiPlaceType type = request.placeType == null ? PoiPlaceType.PLACE_TYPE_ALL : request.placeType;
        List<MapAddressItem> found = new ArrayList<>();
        for (JsonObject p : places()) {
            PoiPlaceType placeType = PoiPlaceType.valueOf(p.get("placeType").getAsString());
            String name = p.get("name").getAsString();
            String address = p.get("detailAddress").getAsString();
            if ((cities == null || cities.contains(p.get("cityId").getAsLong()))
                    && (type == PoiPlaceType.PLACE_TYPE_ALL || type == placeType)
                    && (word.isEmpty() || name.contains(word) || address.contains(word))) {
                found.add(new MapAddressItem(name, address, p.get("placeId").getAsString(), placeType));
            }
        }
        int start = 0;
        try {
            start = request.nextPageToken == null || request.nextPageToken.isEmpty() ? 0 : Integer.parseInt(request.nextPageToken);
        } catch (NumberFormatException e) {
            start = 0;
        }
        int end = Math.min(found.size(), start + 10);
        return new MapAddressListResponse(end < found.size() ? String.valueOf(end) : "",
                new ArrayList<>(found.subList(Math.min(start, end), end)));
    }

    /** Distance and time between two places, by the mode's average speed. */
    private Message trafficDetail(Call call) throws IOException {
        TrafficInfoRequest request = call.payload(TrafficInfoRequest.ADAPTER);
        JsonObject from = placeById(request.originPlaceId);
        JsonObject to = placeById(request.destinationPlaceId);
        if (from == null || to == null) {
            throw ApiException.refuse("地点不存在");
        }
        PoiTrafficType type = request.trafficType == null ? PoiTrafficType.TYPE_DRIVING : request.trafficType;
        double km = distanceKm(from.get("lat").getAsDouble(), from.get("lng").getAsDouble(),
                to.get("lat").getAsDouble(), to.get("lng").getAsDouble());
        double speed = seed().getAsJsonObject("speeds").get(type.name()).getAsDouble();
        long minutes = Math.max(1, Math.round(km / speed * 60));
        String time = minutes >= 60 ? minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "") : minutes + "分钟";
        return new TrafficInfo(request.originPlaceId, request.destinationPlaceId, type,
                String.format(Locale.ROOT, "%.1f公里", km), time);
    }

    private List<JsonObject> places() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement p : seed().getAsJsonArray("places")) {
            list.add(p.getAsJsonObject());
        }
        return list;
    }

    private JsonObject placeById(String placeId) {
        for (JsonObject p : places()) {
            if (p.get("placeId").getAsString().equals(placeId)) {
                return p;
            }
        }
        return null;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- home ----

    /** The home page: the seed's banners and journey types, then its sections filled from state. */
    private Message home(Call call) {
        JsonObject home = seed().getAsJsonObject("home");
        int size = home.get("sectionSize").getAsInt();
        List<HomeItem> banners = new ArrayList<>();
        for (JsonElement b : home.getAsJsonArray("banners")) {
            banners.add(item(HomeItemType.ITEM_TYPE_OPERATION, HomeOperation.ADAPTER,
                    CatalogueJson.message(b, HomeOperation.class, server)));
        }
        List<HomeSection> sections = new ArrayList<>();
        for (JsonElement s : home.getAsJsonArray("sections")) {
            JsonObject o = s.getAsJsonObject();
            List<HomeItem> items = new ArrayList<>();
            switch (o.get("type").getAsString()) {
                case "destination":
                    items = homeDestinations();
                    break;
                case "guide":
                    for (Guide guide : server.guides.guides(0)) {
                        items.add(item(HomeItemType.ITEM_TYPE_GUIDE, HomeGuide.ADAPTER, new HomeGuide.Builder()
                                .guideId(guide.id).name(guide.name)
                                .imgUrl(GuideApi.picture(guide))
                                .address(guide.address).intro(guide.intro).build()));
                    }
                    break;
                case "journey":
                    for (Journey journey : server.journeys.publishedJourneys(null, null)) {
                        Guide guide = journey.guide;
                        items.add(item(HomeItemType.ITEM_TYPE_JOURNEY, HomeJourney.ADAPTER, new HomeJourney.Builder()
                                .journeyId(journey.id).name(journey.name).imgUrl(journey.imgUrl).actionUrl(journey.actionUrl)
                                .priceStr(journey.displayPrice).type(JourneyType.fromValue(journey.type)).typeName(journey.typeName)
                                .address(journey.address).commentCountStr(journey.commentCount + "条评价")
                                .guideAvatar(guide == null ? null : guide.avatar).guideId(guide == null ? null : guide.id)
                                .commentStar(journey.commentStars).build()));
                    }
                    break;
                case "topic":
                    for (Topic topic : topics()) {
                        items.add(item(HomeItemType.ITEM_TYPE_SPECIAL_TOPIC, HomeTopic.ADAPTER,
                                new HomeTopic((long) topic.id, topic.name, topic.imgUrl, topic.actionUrl)));
                    }
                    break;
                case "journal":
                    for (GuideJournal journal : CatalogueJson.messages(seed().get("journals"), GuideJournal.class, server)) {
                        items.add(item(HomeItemType.ITEM_TYPE_JOURNAL, HomeJournal.ADAPTER,
                                new HomeJournal(journal.title, journal.imgUrl, journal.actionUrl)));
                    }
                    break;
                default:
                    break;
            }
            if (!items.isEmpty()) {
                sections.add(new HomeSection.Builder().title(o.get("title").getAsString())
                        .homeItems(items.subList(0, Math.min(size, items.size())))
                        .moreTip(o.has("moreTip") ? o.get("moreTip").getAsString() : null)
                        .moreTipActionUrl(o.has("moreTipActionUrl") ? o.get("moreTipActionUrl").getAsString() : null).build());
            }
        }
        return new HomeData(banners, sections, CatalogueJson.messages(home.get("journeyTypes"), HomeJourneyType.class, server));
    }

    private List<HomeItem> homeDestinations() {
        List<Place> hot = new ArrayList<>();
        synchronized (this) {
            for (Place country : countries) {
                if (country.hot) {
                    hot.add(country);
                }
                for (Place city : country.cities) {
                    if (city.hot) {
                        hot.add(city);
                    }
                }
            }
        }
        List<HomeItem> items = new ArrayList<>();
        for (Place place : hot) {
            int guides = server.guides.guides(place.id).size();
            items.add(item(HomeItemType.ITEM_TYPE_DESTINATION, HomeDestination.ADAPTER, new HomeDestination.Builder()
                    .destinationId(place.id).name(place.nameCn).imgUrl(CatalogueJson.url(place.imgUrl, server))
                    .guideCountStr(guides > 0 ? guides + "位达人" : "").hasDetail(place.parentId == 0).build()));
        }
        return items;
    }

    private static <M> HomeItem item(HomeItemType type, ProtoAdapter<M> adapter, M data) {
        return new HomeItem(type, ByteString.of(adapter.encode(data)));
    }

    private JsonObject seed() {
        return server.seed.root.getAsJsonObject("catalogue");
    }
}
