CREATE SCHEMA IF NOT EXISTS trino;

CREATE TABLE trino.catalog (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    version BIGINT NOT NULL,
    connector_name VARCHAR(255) NOT NULL,
    date_from TIMESTAMP NOT NULL,
    date_to TIMESTAMP,
    is_active BOOLEAN NOT NULL DEFAULT false,
    UNIQUE (name, version)
);

CREATE TABLE trino.catalog_property (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    value TEXT,
    catalog_id BIGINT NOT NULL REFERENCES trino.catalog (id) ON DELETE CASCADE,
    is_encrypted BOOLEAN NOT NULL DEFAULT false,
    UNIQUE (catalog_id, name)
);

CREATE TYPE trino.catalog_scheduler_job_launch_status AS ENUM ('RUNNING', 'FAILED', 'FINISHED');

CREATE TABLE trino.catalog_scheduler_job_launch (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    status trino.catalog_scheduler_job_launch_status NOT NULL,
    start_time TIMESTAMP NOT NULL,
    end_time TIMESTAMP
);
