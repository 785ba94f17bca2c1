/*
 * Stand-in for the app's helpdesk/notification backend: the helpdesk side (the paths of
 * data.network.HelpDeskApiService below /helpdesk/). It keeps contacts (the app's users) with
 * their passwords and API tokens, requests (issues) of the types "Support" and "Reclamation" with
 * their details and files, and the comments of each request with their files. Wrong credentials
 * are refused with 401, unknown ids with 404 and incomplete or clashing data with 422 (a contact
 * needs a first and last name, a login, an email, a phone and a password).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HelpdeskBackend {

    /** A contact: the app's helpdesk user. login is what the user signs in with. */
    public static final class Contact {
        public final int id;
        public String firstName;
        public String lastName;
        public String login;
        public String email;
        public String phone;
        public String password;
        public String updatedAt;

        Contact(int id) {
            this.id = id;
        }

        public String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** A file sent with a request or a comment. */
    public static final class Attachment {
        public final int id;
        public final String fileName;
        public final String contentType;
        public final byte[] content;
        public final String createdAt;

        Attachment(int id, String fileName, String contentType, byte[] content, String createdAt) {
            this.id = id;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
            this.createdAt = createdAt;
        }
    }

    /** A comment of a request; authorType is "contact" or "employee". */
    public static final class Comment {
        public final int id;
        public final String content;
        public final boolean isPublic;
        public final int authorId;
        public final String authorType;
        public final String authorName;
        public final String publishedAt;
        public final List<Attachment> attachments;

        Comment(int id, String content, boolean isPublic, int authorId, String authorType, String authorName,
                String publishedAt, List<Attachment> attachments) {
            this.id = id;
            this.content = content;
            this.isPublic = isPublic;
            this.authorId = authorId;
            this.authorType = authorType;
            this.authorName = authorName;
            this.publishedAt = publishedAt;
            this.attachments = attachments;
        }
    }

    /** A request (issue) of a contact. */
    public static final class Issue {
        public final int id;
        public final int contactId;
        public final String type;
        public final String title;
        public final String description;
        public final String createdAt;
        public final String deadlineAt;
        public String status = "opened";
        public String oldStatus = "opened";
        public String updatedAt;
        public final List<Attachment> attachments = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();

        Issue(int id, int contactId, String type, String title, String description, String createdAt, String deadlineAt) {
            this.id = id;
            this.contactId = contactId;
            this.type = type;
            this.title = title;
            this.description = description;
            this.createdAt = createdAt;
            this.deadlineAt = deadlineAt;
            this.updatedAt = createdAt;
        }
    }

    /** A contact's data always holds these (the app shows them as path segments of its routes). */
    private static final String[] REQUIRED_CONTACT_FIELDS = {"first_name", "last_name", "login", "email", "phone"};

    private static final int SUPPORT_ID = 1;
    private static final String SUPPORT_NAME = "Служба поддержки";

    /** Status code -> name and colour. */
    private static final Map<String, String[]> STATUSES = new LinkedHashMap<>();
    static {
        STATUSES.put("opened", new String[]{"Открыта", "#2196F3"});
        STATUSES.put("in_progress", new String[]{"В работе", "#FF9800"});
        STATUSES.put("completed", new String[]{"Решена", "#4CAF50"});
        STATUSES.put("closed", new String[]{"Закрыта", "#9E9E9E"});
    }

    /** Request type code -> id and name. */
    private static final Map<String, Object[]> TYPES = new LinkedHashMap<>();
    static {
        TYPES.put("Support", new Object[]{1, "Техническая поддержка"});
        TYPES.put("Reclamation", new Object[]{2, "Рекламация"});
    }

    private final Map<Integer, Contact> contacts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<Integer, Issue> issues = new LinkedHashMap<>();
    private int nextContactId = 1;
    private int nextIssueId = 1;
    private int nextCommentId = 1;
    private int nextAttachmentId = 1;

    // ------------------------------------------------------------------ state for tests

    public synchronized List<Contact> contacts() {
        return new ArrayList<>(contacts.values());
    }

    public synchronized List<Issue> issues() {
        return new ArrayList<>(issues.values());
    }

    public synchronized Issue issue(int id) {
        return issues.get(id);
    }

    /** The contact an API token was given to, or null. */
    public synchronized Contact contactOfToken(String apiKey) {
        Integer id = tokens.get(apiKey);
        return id == null ? null : contacts.get(id);
    }

    /** Adds an answer of the support staff to a request. */
    public synchronized Comment addSupportComment(int issueId, String content) {
        Issue issue = issues.get(issueId);
        if (issue == null) throw new IllegalArgumentException("Unknown issue " + issueId);
        Comment comment = new Comment(nextCommentId++, content, true, SUPPORT_ID, "employee", SUPPORT_NAME,
                now(), Collections.emptyList());
        issue.comments.add(comment);
        return comment;
    }

    /** Moves a request to another status (opened, in_progress, completed, closed). */
    public synchronized void setStatus(int issueId, String status) {
        Issue issue = issues.get(issueId);
        if (issue == null) throw new IllegalArgumentException("Unknown issue " + issueId);
        if (!STATUSES.containsKey(status)) throw new IllegalArgumentException("Unknown status " + status);
        issue.oldStatus = issue.status;
        issue.status = status;
        issue.updatedAt = now();
    }

    // ------------------------------------------------------------------ HTTP

    synchronized BackendServer.Response handle(BackendServer.Request request) {
        if (request.is("POST", "login")) return signIn(request.json());
        if (request.is("POST", "contacts")) return createContact(request.json());
        if (request.is("GET", "contacts")) return searchContact(request.query.get("email"));
        if (request.is("PATCH", "contacts/[^/]+")) return changeContact(request.segment(1), request.json());
        if (request.is("POST", "tokens")) return createToken(request.json());
        if (request.is("GET", "issues")) return issueList(request.query.get("contact_id"));
        if (request.is("POST", "issues")) return createIssue(MultipartForm.parse(request.contentType, request.body));
        if (request.is("GET", "issues/[^/]+")) return issueDetail(request.segment(1));
        if (request.is("GET", "issues/[^/]+/comments")) return commentList(request.segment(1));
        if (request.is("POST", "issues/[^/]+/comments")) {
            return addComment(request.segment(1), MultipartForm.parse(request.contentType, request.body));
        }
        if (request.path.matches("login|contacts(/[^/]+)?|tokens|issues(/[^/]+(/comments)?)?")) {
            return BackendServer.Response.error(405, "Method not allowed");
        }
        return BackendServer.Response.error(404, "Unknown path");
    }

    /** POST login {login, password}: the contact's API token. */
    private BackendServer.Response signIn(JsonObject body) {
        String login = string(body, "login");
        String password = string(body, "password");
        Contact contact = findByLoginOrEmail(login);
        if (contact == null || password.isEmpty() || !contact.password.equals(password)) {
            return BackendServer.Response.error(401, "Wrong login or password");
        }
        return tokenAnswer(newToken(contact));
    }

    /** POST contacts {contact: {first_name, last_name, login, password, email, phone}}. */
    private BackendServer.Response createContact(JsonObject body) {
        JsonObject data = object(body, "contact");
        String login = string(data, "login");
        String password = string(data, "password");
        for (String key : REQUIRED_CONTACT_FIELDS) {
            if (string(data, key).trim().isEmpty()) return BackendServer.Response.error(422, key + " is required");
        }
        if (password.isEmpty()) return BackendServer.Response.error(422, "password is required");
        if (findByLoginOrEmail(login) != null) return BackendServer.Response.error(422, "login is already taken");
        Contact contact = new Contact(nextContactId++);
        contact.firstName = string(data, "first_name");
        contact.lastName = string(data, "last_name");
        contact.login = login;
        contact.email = string(data, "email");
        contact.phone = string(data, "phone");
        contact.password = password;
        contact.updatedAt = now();
        contacts.put(contact.id, contact);
        return BackendServer.Response.ok(contactJson(contact));
    }

    /** GET contacts?email=: the contact with that email or login. */
    private BackendServer.Response searchContact(String email) {
        if (email == null || email.isEmpty()) return BackendServer.Response.error(400, "email is required");
        Contact contact = findByLoginOrEmail(email);
        if (contact == null) return BackendServer.Response.error(404, "No contact with this email");
        return BackendServer.Response.ok(contactJson(contact));
    }

    /** PATCH contacts/{id} {contact: {...}}: changes the fields present (personal data or password). */
    private BackendServer.Response changeContact(String id, JsonObject body) {
        Contact contact = contacts.get(parseId(id));
        if (contact == null) return BackendServer.Response.error(404, "Unknown contact");
        JsonObject data = object(body, "contact");
        if (data.has("login")) {
            String login = string(data, "login");
            Contact other = findByLoginOrEmail(login);
            if (login.isEmpty() || (other != null && other != contact)) {
                return BackendServer.Response.error(422, "login is empty or already taken");
            }
        }
        for (String key : REQUIRED_CONTACT_FIELDS) {
            if (data.has(key) && string(data, key).trim().isEmpty()) {
                return BackendServer.Response.error(422, key + " must not be empty");
            }
        }
        if (data.has("password") && string(data, "password").isEmpty()) {
            return BackendServer.Response.error(422, "password must not be empty");
        }
        if (data.has("first_name")) contact.firstName = string(data, "first_name");
        if (data.has("last_name")) contact.lastName = string(data, "last_name");
        if (data.has("login")) contact.login = string(data, "login");
        if (data.has("email")) contact.email = string(data, "email");
        if (data.has("phone")) contact.phone = string(data, "phone");
        if (data.has("password")) contact.password = string(data, "password");
        contact.updatedAt = now();
        return BackendServer.Response.ok(contactJson(contact));
    }

    /** POST tokens {id, user_type: "contact"}: a new API token for the contact. */
    private BackendServer.Response createToken(JsonObject body) {
        if (!"contact".equals(string(body, "user_type"))) {
            return BackendServer.Response.error(422, "user_type must be contact");
        }
        Contact contact = contacts.get(parseId(string(body, "id")));
        if (contact == null) return BackendServer.Response.error(404, "Unknown contact");
        return tokenAnswer(newToken(contact));
    }

    /** GET issues?contact_id=: the contact's requests, newest first. */
    private BackendServer.Response issueList(String contactId) {
        Contact contact = contacts.get(parseId(contactId));
        if (contact == null) return BackendServer.Response.error(404, "Unknown contact");
        List<Issue> list = new ArrayList<>();
        for (Issue issue : issues.values()) if (issue.contactId == contact.id) list.add(issue);
        Collections.reverse(list);
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Issue issue : list) answer.add(issueListJson(issue, contact));
        return BackendServer.Response.ok(answer);
    }

    /** POST issues (multipart): issue[title], issue[type], issue[contact_id], issue[description], files. */
    private BackendServer.Response createIssue(MultipartForm form) {
        Contact contact = contacts.get(parseId(form.fields.get("issue[contact_id]")));
        if (contact == null) return BackendServer.Response.error(422, "Unknown contact");
        String title = form.fields.getOrDefault("issue[title]", "");
        String type = form.fields.getOrDefault("issue[type]", "");
        if (title.trim().isEmpty()) return BackendServer.Response.error(422, "title is required");
        if (!TYPES.containsKey(type)) return BackendServer.Response.error(422, "Unknown request type");
        String created = now();
        String deadline = OffsetDateTime.now().plusDays(3).truncatedTo(ChronoUnit.SECONDS).toString();
        Issue issue = new Issue(nextIssueId++, contact.id, type, title,
                form.fields.getOrDefault("issue[description]", ""), created, deadline);
        issue.attachments.addAll(attachments(form, "issue[attachments]"));
        issues.put(issue.id, issue);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", issue.id);
        return BackendServer.Response.ok(answer);
    }

    /** GET issues/{id}: the request's details. */
    private BackendServer.Response issueDetail(String id) {
        Issue issue = issues.get(parseId(id));
        if (issue == null) return BackendServer.Response.error(404, "Unknown issue");
        return BackendServer.Response.ok(issueDetailJson(issue, contacts.get(issue.contactId)));
    }

    /** GET issues/{id}/comments: the request's comments, oldest first. */
    private BackendServer.Response commentList(String id) {
        Issue issue = issues.get(parseId(id));
        if (issue == null) return BackendServer.Response.error(404, "Unknown issue");
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Comment comment : issue.comments) answer.add(commentJson(comment));
        return BackendServer.Response.ok(answer);
    }

    /** POST issues/{id}/comments (multipart): comment[content], comment[public], comment[author_id], comment[author_type], files. */
    private BackendServer.Response addComment(String id, MultipartForm form) {
        Issue issue = issues.get(parseId(id));
        if (issue == null) return BackendServer.Response.error(404, "Unknown issue");
        String content = form.fields.getOrDefault("comment[content]", "");
        if (content.trim().isEmpty()) return BackendServer.Response.error(422, "content is required");
        if (!"contact".equals(form.fields.get("comment[author_type]"))) {
            return BackendServer.Response.error(422, "author_type must be contact");
        }
        Contact author = contacts.get(parseId(form.fields.get("comment[author_id]")));
        if (author == null) return BackendServer.Response.error(422, "Unknown author");
        boolean isPublic = !"false".equalsIgnoreCase(form.fields.getOrDefault("comment[public]", "true"));
        Comment comment = new Comment(nextCommentId++, content, isPublic, author.id, "contact", author.name(),
                now(), attachments(form, "comment[attachments]"));
        issue.comments.add(comment);
        issue.updatedAt = comment.publishedAt;
        return BackendServer.Response.ok(commentJson(comment));
    }

    // ------------------------------------------------------------------ helpers

    private Contact findByLoginOrEmail(String value) {
        if (value == null || value.isEmpty()) return null;
        for (Contact contact : contacts.values()) {
            if (value.equalsIgnoreCase(contact.login) || value.equalsIgnoreCase(contact.email)) return contact;
        }
        return null;
    }

    private String newToken(Contact contact) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, contact.id);
        return token;
    }

    private static BackendServer.Response tokenAnswer(String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("api_key", token);
        return BackendServer.Response.ok(answer);
    }

    private List<Attachment> attachments(MultipartForm form, String prefix) {
        List<Attachment> list = new ArrayList<>();
        for (MultipartForm.FilePart file : form.files) {
            if (!file.fieldName.startsWith(prefix)) continue;
            // the app sends curl-style names ("@photo.jpg")
            String name = file.fileName.startsWith("@") ? file.fileName.substring(1) : file.fileName;
            list.add(new Attachment(nextAttachmentId++, name, file.contentType, file.content, now()));
        }
        return list;
    }

    private static int parseId(String id) {
        try {
            return id == null ? -1 : Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, Object> idName(int id, String name) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("name", name);
        return json;
    }

    private static Map<String, Object> codeName(String code, String name) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("name", name);
        return json;
    }

    private static Map<String, Object> statusJson(String code) {
        String[] status = STATUSES.get(code);
        Map<String, Object> json = codeName(code, status[0]);
        json.put("color", status[1]);
        return json;
    }

    private static Map<String, Object> typeJson(String code) {
        Object[] type = TYPES.get(code);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("available_for_client", true);
        json.put("code", code);
        json.put("id", type[0]);
        json.put("name", type[1]);
        return json;
    }

    private static Map<String, Object> priorityJson() {
        Map<String, Object> json = codeName("normal", "Обычный");
        json.put("color", "#FFC107");
        return json;
    }

    /** Contact as the contact calls answer it (also serves the personal-data answer). */
    private static Map<String, Object> contactJson(Contact c) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("access_level", Collections.singletonList("company_issues"));
        json.put("active", true);
        json.put("additional_emails", "");
        json.put("authentication_code", "");
        json.put("cc_email", "");
        json.put("comment", "");
        json.put("company_id", 0);
        json.put("company_name", "");
        json.put("crm_1c_id", "");
        json.put("default_assignee", idName(SUPPORT_ID, SUPPORT_NAME));
        json.put("email", c.email);
        json.put("first_name", c.firstName);
        json.put("id", c.id);
        json.put("last_name", c.lastName);
        json.put("last_seen", c.updatedAt);
        json.put("login", c.login);
        json.put("maintenance_entity_ids", Collections.emptyList());
        json.put("mobile_phone", c.phone);
        json.put("name", c.name());
        json.put("observable_companies", Collections.emptyList());
        json.put("observers", Collections.emptyList());
        json.put("parameters", Collections.emptyList());
        json.put("patronymic", "");
        json.put("phone", c.phone);
        json.put("position", "");
        json.put("sequential_id", c.id);
        json.put("telegram_username", "");
        json.put("updated_at", c.updatedAt);
        return json;
    }

    private static Map<String, Object> issueListJson(Issue issue, Contact contact) {
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("id", 0);
        agreement.put("title", "");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("agreement", agreement);
        json.put("company", idName(0, ""));
        json.put("completed_at", "");
        json.put("contact", idName(contact.id, contact.name()));
        json.put("created_at", issue.createdAt);
        json.put("deadline_at", issue.deadlineAt);
        json.put("delay_to", "");
        json.put("equipments", Collections.emptyList());
        json.put("id", issue.id);
        json.put("priority", priorityJson());
        json.put("service_object", idName(0, ""));
        json.put("status", statusJson(issue.status));
        json.put("title", issue.title);
        json.put("type", typeJson(issue.type));
        return json;
    }

    private static Map<String, Object> issueDetailJson(Issue issue, Contact contact) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("coordinates", Collections.emptyList());
        address.put("value", "");
        Map<String, Object> author = idName(contact.id, contact.name());
        author.put("type", "contact");
        Map<String, Object> comments = new LinkedHashMap<>();
        comments.put("count", issue.comments.size());
        comments.put("lastAt", issue.comments.isEmpty() ? "" : issue.comments.get(issue.comments.size() - 1).publishedAt);
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("id", 0);
        rate.put("value", "");
        Map<String, Object> completed = new LinkedHashMap<>();
        completed.put("onScheduleTotal", "0");
        completed.put("total", "0");
        Map<String, Object> opened = new LinkedHashMap<>();
        opened.put("on_schedule_total", "0");
        opened.put("total", "0");
        Map<String, Object> statusTimes = new LinkedHashMap<>();
        statusTimes.put("completed", completed);
        statusTimes.put("opened", opened);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Attachment a : issue.attachments) files.add(attachmentJson(a));

        Map<String, Object> json = new LinkedHashMap<>();
        json.put("address", address);
        json.put("agreement", "");
        json.put("assignee", idName(SUPPORT_ID, SUPPORT_NAME));
        json.put("attachments", files);
        json.put("author", author);
        json.put("child_ids", Collections.emptyList());
        json.put("coexecutors", Collections.emptyList());
        json.put("comments", comments);
        json.put("company_id", 0);
        json.put("completed_at", "");
        json.put("contact", idName(contact.id, contact.name()));
        json.put("created_at", issue.createdAt);
        json.put("deadline_at", issue.deadlineAt);
        json.put("delayed_to", "");
        json.put("description", issue.description);
        json.put("equipment_ids", Collections.emptyList());
        json.put("group_id", 0);
        json.put("id", issue.id);
        json.put("observer_groups", Collections.emptyList());
        json.put("observers", Collections.emptyList());
        json.put("old_status", codeName(issue.oldStatus, STATUSES.get(issue.oldStatus)[0]));
        json.put("parameters", Collections.emptyList());
        json.put("parent_id", 0);
        json.put("planned_execution_in_hours", 0);
        json.put("planned_reaction_at", "");
        json.put("priority", priorityJson());
        json.put("rate", rate);
        json.put("reacted_at", "");
        json.put("service_object_id", 0);
        json.put("source", "mobile");
        json.put("spent_time_total", 0);
        json.put("start_execution_until", "");
        json.put("status", statusJson(issue.status));
        json.put("status_times", statusTimes);
        json.put("title", issue.title);
        json.put("type", typeJson(issue.type));
        json.put("updated_at", issue.updatedAt);
        return json;
    }

    private static Map<String, Object> commentJson(Comment comment) {
        Map<String, Object> author = idName(comment.authorId, comment.authorName);
        author.put("type", comment.authorType);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Attachment a : comment.attachments) files.add(attachmentJson(a));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("attachments", files);
        json.put("author", author);
        json.put("content", comment.content);
        json.put("id", comment.id);
        json.put("public", comment.isPublic);
        json.put("published_at", comment.publishedAt);
        return json;
    }

    private static Map<String, Object> attachmentJson(Attachment a) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("attachmentFileName", a.fileName);
        json.put("attachmentFileSize", a.content.length);
        json.put("createdAt", a.createdAt);
        json.put("description", "");
        json.put("id", a.id);
        json.put("isPublic", true);
        return json;
    }
}
