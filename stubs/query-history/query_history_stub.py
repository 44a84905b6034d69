#!/usr/bin/env python3
"""Stand-in for the outside query-history service, which can't be had here.

Serves what the coordinator's QueryHistoryClient calls, from the query summaries in a JSON file
(a list of objects with the fields of QueryHistoryClient.QueryHistorySummary):

  GET /api/v1/queries?offset&limit&to&state&q&errorType&sortBy&sortOrder -> {items, total, offset, limit}
  GET /api/v1/queries/last-inserted-create-time                          -> {"value": newest createdTime}
  GET /api/v1/query/{queryId}                                            -> the query's JSON, 404 when unknown

The file is read again on every request, so a test or a user may change it while the stub runs.

Usage: query_history_stub.py PORT SUMMARIES_FILE
"""
import json
import sys
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

SORT_FIELDS = {
    "CREATED": "createdTime",
    "ELAPSED": "wallTimeMs",
    "EXECUTION": "executionTimeMs",
    "CPU": "cpuTimeMs",
    "CUMULATIVE_MEMORY": "cumulativeMemory",
}
SEARCHED_FIELDS = ["queryId", "userName", "source", "state", "resourceGroupId", "errorCode", "queryText"]


def instant(value):
    return datetime.fromisoformat(value.replace("Z", "+00:00")) if value else datetime.fromtimestamp(0, timezone.utc)


def tokens(value):
    return [token.strip().upper() for token in (value or "").split(",") if token.strip()]


def matches_state(summary, states):
    state = (summary.get("state") or "").upper()
    # RUNNING covers every state that is not queued, finished or failed
    return not states or state in states or ("RUNNING" in states and state not in ("QUEUED", "FINISHED", "FAILED"))


def matches_error_type(summary, error_types):
    if not error_types or (summary.get("state") or "").upper() != "FAILED":
        return True
    return (summary.get("errorType") or "").upper() in error_types


def matches_text(summary, text):
    term = (text or "").strip().lower()
    if not term:
        return True
    values = [summary.get(field) or "" for field in SEARCHED_FIELDS]
    values.append((summary.get("errorType") or "").replace("_", " "))
    values.extend(summary.get("clientTags") or [])
    return any(term in value.lower() for value in values)


def search(summaries, parameters):
    def parameter(name, default=None):
        return parameters.get(name, [default])[0]

    to = parameter("to")
    states = tokens(parameter("state"))
    error_types = tokens(parameter("errorType"))
    selected = [summary for summary in summaries
                if (to is None or instant(summary.get("createdTime")) <= instant(to))
                and matches_state(summary, states)
                and matches_error_type(summary, error_types)
                and matches_text(summary, parameter("q"))]

    field = SORT_FIELDS.get((parameter("sortBy") or "CREATED").upper(), "createdTime")
    descending = (parameter("sortOrder") or "DESC").upper() != "ASC"

    def sort_key(summary):
        value = summary.get(field)
        value = instant(value).timestamp() if field == "createdTime" else (value or 0)
        return value, instant(summary.get("createdTime")), summary.get("queryId") or ""

    selected.sort(key=sort_key, reverse=descending)
    offset = int(parameter("offset", "0"))
    limit = int(parameter("limit", "100"))
    return {"items": selected[offset:offset + limit], "total": len(selected), "offset": offset, "limit": limit}


def detail(summary):
    return {
        "queryId": summary.get("queryId"),
        "state": summary.get("state"),
        "query": summary.get("queryText"),
        "session": {"user": summary.get("userName"), "source": summary.get("source"),
                    "catalog": summary.get("catalog"), "schema": summary.get("schemaName")},
        "errorCode": summary.get("errorCode"),
        "errorType": summary.get("errorType"),
        "createdTime": summary.get("createdTime"),
        "completedTime": summary.get("completedTime"),
    }


class Handler(BaseHTTPRequestHandler):
    summaries_file = None

    def do_GET(self):
        with open(self.summaries_file) as file:
            self.summaries = json.load(file)
        url = urlparse(self.path)
        path = url.path.rstrip("/")
        if path == "/api/v1/queries":
            self.answer(200, search(self.summaries, parse_qs(url.query)))
        elif path == "/api/v1/queries/last-inserted-create-time":
            created = [summary["createdTime"] for summary in self.summaries if summary.get("createdTime")]
            self.answer(200, {"value": max(created, key=instant) if created else None})
        elif path.startswith("/api/v1/query/"):
            query_id = path[len("/api/v1/query/"):]
            found = [summary for summary in self.summaries if summary.get("queryId") == query_id]
            self.answer(200, detail(found[0])) if found else self.answer(404, {"error": "query not found"})
        else:
            self.answer(404, {"error": "not found"})

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    Handler.summaries_file = sys.argv[2]
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("query-history stub listening on port %d" % server.server_address[1], flush=True)
    server.serve_forever()
